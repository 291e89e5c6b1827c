/*
 * Shows a forwarding QR code, or a mini-program picture in its place, inside an inflated layout.
 * setQRInfo sizes the qr_cl container from the template type, picks a QR link from the forward
 * type, stores the caller's listener and hands off to setQrImage. setQrImage either loads
 * appletsLinkPic through MXImageLoader into old_product_qr and reports its size to the stored
 * listener, or draws a QR bitmap locally from the link. The listener field is read when a load
 * finishes, so a later setQRInfo call redirects reports for a load still in flight.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.QRInfoVO
import com.velvovio.ui.model.ShareResponseVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.util.StringUtils
import com.bridalix.arch.imageloader.protocol.IMXRequestListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog

/**
 * 转发二维码控件：二维码+logo
 */
class OldProductQRView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Set on each setQRInfo call that gets past its null checks and read by the image-load
     * callbacks in setQrImage; null means loads are not reported.
     */
    private var mLoadSuccessListener: RetryImageView.LoadSuccessListener? = null

    private fun init(context: Context, attrs: AttributeSet?) {

        // The layout is inflated only when attrs is non-null; qr_cl and old_product_qr, used by
        // setQRInfo and setQrImage, come from it.
        if (attrs == null) return

        LayoutInflater.from(context)
            .inflate(R.layout.tsv_old_qr_view_layout,
                this, true)
    }

    fun setQRInfo(forwardProductVO: ForwardProductVO?,
        appletsLinkPic: String?,
        loadSuccessListener: RetryImageView.LoadSuccessListener?
    ) {
        // Missing data returns before any change, so width, image and listener keep their earlier
        // state.
        if (forwardProductVO == null || forwardProductVO.qrInfoVO == null) return
        val qrInfoVO: QRInfoVO = forwardProductVO.qrInfoVO
        val shareResponse: ShareResponseVO? = forwardProductVO.shareResponse
        val selectForwardType = qrInfoVO.selectForwardType
        var forWardUrl: String? = ""
        var thumbUrl: String? = appletsLinkPic
        // Template 230 widens qr_cl to 550 dp; every other template gets 375 dp, converted to
        // pixels for the current density.
        if (qrInfoVO.selectTemplateType == 230) {
            val layoutParams = findViewById<RelativeLayout>(R.id.qr_cl).layoutParams
            layoutParams.width = DisplayUtils.dip2px(context, 550f)
            findViewById<RelativeLayout>(R.id.qr_cl).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<RelativeLayout>(R.id.qr_cl).layoutParams
            layoutParams.width = DisplayUtils.dip2px(context, 375f)
            findViewById<RelativeLayout>(R.id.qr_cl).layoutParams = layoutParams
        }
        // Type 1 takes the H5 QR link and type 2 the mini-program link, either possibly null; any
        // other type uses an empty string, which later leaves the image blank.
        when (selectForwardType) {
            1 -> {
                forWardUrl = shareResponse?.linkInfo?.h5QrCodeUrl
            }
            2 -> {
                forWardUrl = shareResponse?.linkInfo?.miniQrCodeUrl
            }
            else -> {
                forWardUrl = ""
            }
        }
        mLoadSuccessListener = loadSuccessListener
        //小程序二维码加上小程序标识
        setQrImage(forWardUrl, thumbUrl, (selectForwardType == 2))
    }

    private fun setQrImage(url: String?, appletsLinkPic: String?, isApplets: Boolean) {
        var isOnLoad = false
        var bitmapLogo: Bitmap? = null
        // The remote picture is used only for the mini-program type with a non-empty picture URL;
        // otherwise the QR is generated locally from url.
        if (!StringUtils.isEmpty(appletsLinkPic) && isApplets) isOnLoad =
            true
        // The mini-program logo is decoded for type 2 and drawn into the generated QR; for other
        // types the logo stays null.
        if (isApplets) bitmapLogo =
            BitmapFactory.decodeResource(context.resources, R.drawable.miniprograms_logo)
        var bitmap: Bitmap? = null
        if (isOnLoad) {
            MXLog.i(TAG, "setQrImage---> 走新逻辑")
            MXImageLoader.get()
                .with(context)
                .load(appletsLinkPic)
                .listener(object : IMXRequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable): Boolean {
                        var imageHeight = 0
                        var imageWidth = 0
                        imageWidth = resource.intrinsicWidth
                        imageHeight = resource.intrinsicHeight
                        // Reports success with the drawable's intrinsic width and height.
                        if (mLoadSuccessListener != null) {
                            mLoadSuccessListener!!.loadSuccess(true, imageWidth, imageHeight,
                                appletsLinkPic
                            )
                        }
                        return false
                    }

                    override fun onLoadFailed(e: Throwable?): Boolean {
                        if (mLoadSuccessListener != null) {
                            // A failed load is still reported with success true and a size of 0 by
                            // 0.
                            mLoadSuccessListener!!.loadSuccess(true, 0, 0, appletsLinkPic)
                        }
                        return false
                    }
                })
                .into(findViewById<ImageView>(R.id.old_product_qr))
        } else {
            if (!StringUtils.isEmpty(url)) {
                // Builds an 80 dp square QR bitmap of url with the optional logo; a null or empty
                // url clears the image instead.
                bitmap = QRCodeUtil.generateBitmapWidthLogo(url,
                    DisplayUtils.dip2px(context, 80f), DisplayUtils.dip2px(context, 80f), bitmapLogo, true)
                (findViewById<View>(R.id.old_product_qr) as ImageView).setImageBitmap(bitmap)
            } else {
                (findViewById<View>(R.id.old_product_qr) as ImageView).setImageBitmap(null)
            }
        }
    }

    init {
        init(context, attrs)
    }

    companion object {
        private val TAG: String = "OldProductQRView"
    }
}
