/*
 * Shows the forwarder block of a poster: a QR picture, shop name and message, and an optional
 * price note. setQRInfo reads qrInfoVO and shareResponse from the VO, adjusts the layout for
 * template type 230, and picks the QR url by forward type. It then stores the load listener before
 * calling setQrImage. setQrImage either loads a ready applets picture through MXImageLoader and
 * reports its size to that listener, or generates a QR bitmap locally from the url.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.util.StringUtils
import com.bridalix.arch.imageloader.protocol.IMXRequestListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog

class ProductQRView  : ConstraintLayout {
    /**
     * Set in setQRInfo just before setQrImage, so loader callbacks report to the listener from the
     * latest call.
     */
    private var mLoadSuccessListener: RetryImageView.LoadSuccessListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Child views exist only after this inflation; without attrs the lookups below find
        // nothing.
        if (attrs == null) return
        LayoutInflater.from(context).inflate(R.layout.tsv_product_qr_view_layout, this, true)
    }

    fun setQRInfo(forwardProductVO: ForwardProductVO?, appletsLinkPic: String?, loadSuccessListener: RetryImageView.LoadSuccessListener?) {
        if (forwardProductVO != null) {
            val qrInfoVO = forwardProductVO.qrInfoVO
            //拿到正确二维码vo
            val shareResponse = forwardProductVO.shareResponse
            // 1：H5 二维码，2：小程序二维码
            val type: Int = qrInfoVO.selectForwardType
            // Template type 230 widens the shop row to 330 dp and sets the QR start margin to 51
            // dp. Other types leave the existing layout params as they are.
            if (qrInfoVO.selectTemplateType == 230) {
                val layoutParams = findViewById<LinearLayout>(R.id.protrude_product_shop_ll).layoutParams
                layoutParams.width = DisplayUtils.dip2px(context, 330f)
                findViewById<LinearLayout>(R.id.protrude_product_shop_ll).layoutParams = layoutParams
                val layoutParams1 = findViewById<ImageView>(R.id.protrude_product_qr).layoutParams as ConstraintLayout.LayoutParams
                layoutParams1.setMarginStart(DisplayUtils.dip2px(context, 51f))
                findViewById<ImageView>(R.id.protrude_product_qr).layoutParams = layoutParams1
            }
            var qrImage: String? = null
            // Any other type gives an empty string, which sends setQrImage to its last branch and
            // clears the QR image.
            when (type) {
                1 -> qrImage = shareResponse.linkInfo?.h5QrCodeUrl
                2 -> qrImage = shareResponse.linkInfo?.miniQrCodeUrl
                else -> qrImage = ""
            }
            // Stored before setQrImage because the asynchronous callbacks read the field, not a
            // parameter.
            mLoadSuccessListener = loadSuccessListener
            setQrImage(qrImage, appletsLinkPic, type == 2)
            // The price note shows only for template 230 when isPop is set.
            findViewById<TextView>(R.id.protrude_product_price_real_desc).setVisibility(if (qrInfoVO.selectTemplateType == 230 && qrInfoVO.isPop) View.VISIBLE else View.GONE)
            findViewById<TextView>(R.id.protrude_product_name).setText(qrInfoVO.forwarderShopName)
            findViewById<TextView>(R.id.protrude_product_wx).setText(qrInfoVO.forwarderMessage)
            // Message and shop name are hidden when empty, so they take no space.
            if (TextUtils.isEmpty(qrInfoVO.forwarderMessage)) {
                findViewById<TextView>(R.id.protrude_product_wx).setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.protrude_product_wx).setVisibility(View.VISIBLE)
            }
            if (TextUtils.isEmpty(qrInfoVO.forwarderShopName)) {
                findViewById<TextView>(R.id.protrude_product_name).setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.protrude_product_name).setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Looked up on every access; ProductProtrudeView loads the forwarder logo into it.
     */
    val headImage: RetryImageView
        get() = findViewById(R.id.qr_head)

    private fun setQrImage(image: String?, appletsLinkPic: String?, isApplets: Boolean) {
        var logoBitmap: Bitmap? = null
        // The logo is decoded only for type 2 and is used only by the locally generated QR.
        if (isApplets) {
            logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.miniprograms_logo)
        }
        // A non-empty applets picture with type 2 takes priority over generating a QR from the
        // url.
        if (!StringUtils.isEmpty(appletsLinkPic)&& isApplets) {
            MXLog.i(TAG, "setQrImage---> 走新逻辑")
            MXImageLoader.get().with(context).load(appletsLinkPic).listener(object : IMXRequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable): Boolean {
                    // The intrinsic size of the loaded drawable is what reaches the listener.
                    val width = resource.getIntrinsicWidth()
                    val height = resource.getIntrinsicHeight()
                    if (mLoadSuccessListener != null) {
                        mLoadSuccessListener!!.loadSuccess(true, width, height, appletsLinkPic)
                    }
                    return false
                }

                override fun onLoadFailed(e: Throwable?): Boolean {
                    // A failure still reports success as true with size 0 by 0, so a counting
                    // listener still advances.
                    if (mLoadSuccessListener != null) {
                        mLoadSuccessListener!!.loadSuccess(true, 0, 0, appletsLinkPic)
                    }
                    return false
                }
            }).into(findViewById<ImageView>(R.id.protrude_product_qr))
        } else if (!StringUtils.isEmpty(image)) {
            // The QR is built 80 dp square in pixels. This branch and the clearing branch never
            // call the listener, so they add nothing to a load count.
            val bitmap = QRCodeUtil.generateBitmapWidthLogo(
                    image,
                    DisplayUtils.dip2px(context, 80f),
                    DisplayUtils.dip2px(context, 80f),
                    logoBitmap,
                    true
            )
            findViewById<ImageView>(R.id.protrude_product_qr).setImageBitmap(bitmap)
        } else {
            // A null bitmap clears any earlier QR picture.
            findViewById<ImageView>(R.id.protrude_product_qr).setImageBitmap(null)
        }
    }

    companion object {
        private val TAG = ProductQRView::class.java.simpleName
    }
}
