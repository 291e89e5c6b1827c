/*
 * Data-binding adapters that pick poster images from entity fields. They set a badge drawable and
 * a row background from a time state, and draw QR codes for share info, coupons and live sessions.
 * Each QR adapter uses the mini-program URL with a logo decoded from resources when forwardType is
 * 2, and otherwise the H5 URL with no logo. It then draws a square QR bitmap, or clears the image
 * when the URL is empty. A null entity leaves the view untouched.
 */
package com.velvovio.ui.xd.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.velvovio.ui.tpv.R
import com.velvovio.ui.util.AKUUtils
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.util.StringUtils
import com.velvovio.ui.xd.entity.ICouPon
import com.velvovio.ui.xd.entity.IQRInfo
import com.velvovio.ui.xd.entity.ITimeState
import com.velvovio.ui.xd.entity.akc.INXLiveInfo
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog

object PosterBindingAdapter {

    /**
     * 时间状态图片资源
     */
    @BindingAdapter("timeStateResource")
    @JvmStatic
    fun setTimeStateResource(v: ImageView, timeState: ITimeState?) {
        // Branch order matters. Type 10 with status 0 or 1 picks a flash-sale image. Type 10 with
        // any other status falls through to the isPOP check and then to the default image.
        timeState?.let {
            val res = if (timeState.couponType == 10 && timeState.couponStatus == 0) {
                R.drawable.compose_second_kill_hearld_bg
            } else if (timeState.couponType == 10 && timeState.couponStatus == 1) {
                R.drawable.compose_second_killing_bg
            } else if (timeState.couponType == 20) {
                R.drawable.explosive_products
            } else if (timeState.couponType == 21) {
                R.drawable.supper_explosive_products
            } else if (timeState.isPOP()) {
                R.drawable.compose_pop_bg
            } else {
                R.drawable.compose_limit_time_bg
            }
            v.setImageResource(res)
        }
    }

    /**
     * Types 30 and 31 clear the background. Every other type, including unknown ones, gets the
     * rounded drawable.
     */
    @BindingAdapter("timeStateTVBackGround")
    @JvmStatic
    fun setTimeStateTVBackGround(v: LinearLayout, timeState: ITimeState?) {
        timeState?.let {
            if (timeState.couponType == 31 || timeState.couponType == 30) {
                v.background = null
            } else {
                v.background = ContextCompat.getDrawable(v.context, R.drawable.shape_ffeef0_right_four)
            }
        }
    }

    @BindingAdapter("QRBitmap")
    @JvmStatic
    fun setQRBitmap(v: ImageView, data: IQRInfo?){
        data?.let{
            var bitmap: Bitmap?
            var url: String?
            if(it.forwardType == 2){
                bitmap = BitmapFactory.decodeResource(v.resources, R.drawable.miniprograms_logo)
                url = data.miniShareUrl
            }else{
                bitmap = null
                url = data.shareUrl
            }
            if(!StringUtils.isEmpty(url)){
                // The QR image is 72dp square, converted to pixels for the current display.
                v.setImageBitmap(QRCodeUtil.generateBitmapWidthLogo(url, DisplayUtils.dip2px(v.context, 72f), DisplayUtils.dip2px(v.context, 72f),
                    bitmap,true))
            }else{
                v.setImageBitmap(null)
            }
        }
    }

    @BindingAdapter("CouponQRBitmap")
    @JvmStatic
    fun setCouponQRBitmap(v: ImageView, data: ICouPon?){
        data?.let{
            var bitmap: Bitmap?
            var url: String?
            if(it.forwardType == 2){
                bitmap = BitmapFactory.decodeResource(v.resources, R.drawable.miniprograms_logo)
                url = data.miniShareUrl
            }else{
                bitmap = null
                url = data.shareUrl
            }
            if(!StringUtils.isEmpty(url)){
                // Coupon QR codes are drawn larger, at 97dp square.
                v.setImageBitmap(QRCodeUtil.generateBitmapWidthLogo(url, DisplayUtils.dip2px(v.context, 97f), DisplayUtils.dip2px(v.context, 97f),
                    bitmap,true))
            }else{
                v.setImageBitmap(null)
            }
        }
    }

    @BindingAdapter("NXliveQRBitmap")
    @JvmStatic
    fun setNXLiveQRBitmap(v: ImageView, data: INXLiveInfo?) {
        var bitmap: Bitmap?
        var url: String = ""
        // This flag becomes true only on a mini-program branch whose appletsLinkPic is not empty.
        // When true, it replaces the generated QR code with a loaded picture.
        var isNewStructure: Boolean = false
        data?.let {
            // A null activityForwardMode counts as the old mode. Only the value 1 selects URLs
            // from shareResponseVO.
            if (data.activityForwardMode != null && data.activityForwardMode == 1) {
                //需要走新的逻辑判断加载
                if (data.forwardType == 2) {
                    //小程序二维码
                    bitmap = BitmapFactory.decodeResource(v.resources, R.drawable.miniprograms_logo)
                    // Both the link URL and cn pass through getConfirmNumUrl. A null linkInfo
                    // passes a null URL into that call.
                    url = AKUUtils.getConfirmNumUrl(
                        data.shareResponseVO.linkInfo?.miniQrCodeUrl,
                        data.cn
                    )
                    isNewStructure = if (StringUtils.isEmpty(data.appletsLinkPic)) false else true
                } else {
                    //H5二维码
                    bitmap = null
                    url = AKUUtils.getConfirmNumUrl(
                        data.shareResponseVO.linkInfo?.h5QrCodeUrl,
                        data.cn
                    )
                }
            } else {
                //走旧的逻辑判断展示
                if (data.forwardType == 2) {
                    //小程序二维码
                    bitmap = BitmapFactory.decodeResource(v.resources, R.drawable.miniprograms_logo)
                    // The old mode reads miniShareUrl and shareUrl directly from the entity, again
                    // combined with cn.
                    url = AKUUtils.getConfirmNumUrl(data.miniShareUrl, data.cn)
                    isNewStructure = if (StringUtils.isEmpty(data.appletsLinkPic)) false else true
                } else {
                    //H5二维码
                    bitmap = null
                    url = AKUUtils.getConfirmNumUrl(data.shareUrl, data.cn)
                }
            }
            // In the picture path, the url and bitmap computed above are not used. The image
            // loader fetches appletsLinkPic straight into the view.
            if (isNewStructure) {
                MXLog.i("setNXLiveQRBitmap", "setQrImage---> 走新逻辑")
                //展示封面新逻辑加载方案
                MXImageLoader.get().with(v.context).load(data.appletsLinkPic).into(v)
            } else {
                //兼容处理，直接展示之前的加载流程
                if (!StringUtils.isEmpty(url)) {
                    // Live-session QR codes are 84dp square and get the logo only in the
                    // mini-program case.
                    v.setImageBitmap(
                        QRCodeUtil.generateBitmapWidthLogo(
                            url,
                            DisplayUtils.dip2px(v.context, 84f), DisplayUtils.dip2px(v.context, 84f),
                            bitmap, true
                        )
                    )
                } else {
                    // With no usable URL, the image is cleared so a reused view does not keep an
                    // earlier code.
                    v.setImageBitmap(null)
                }
            }
        }

    }

}
