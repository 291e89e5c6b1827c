/*
 * Builds an invitation poster off-screen and saves it as an image file. setForwardInfo attaches
 * the view to a caller's FrameLayout and binds ILiveInfo. It then starts loading the logo, avatar,
 * corner label, activity images and QR or sun code, and every load reports to one shared listener
 * that compares its callbacks with urlCount. When the two match, a capture of xLiveCl is posted
 * 100 ms later, the saved path goes to the SingleImageCallBack, and the view is detached again.
 * The parameterless getImagePath instead captures whatever is drawn at that moment, without
 * waiting for any load.
 */
package com.velvovio.ui.xd.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.interf.IXLiveView
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvLiveViewBinding
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.xd.entity.ILiveInfo
import com.bridalix.arch.imageloader.protocol.IMXRequestListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils

/**
 *邀请模板页面
 */
class LiveView protected constructor() : ConstraintLayout(null), IXLiveView {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private var TAG: String = this.javaClass.simpleName
    private var frameLayout: FrameLayout? = null
    /**
     * Nothing in this class assigns it, so it must be set before any setter or getImagePath runs,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: TsvLiveViewBinding
    /**
     * Holds the listener from the latest setQRInfo call; the sun-code request reads this field
     * only when it finishes, so a later setQRInfo call redirects a pending result.
     */
    private var mLoadSuccessListener: RetryImageView.LoadSuccessListener? = null//二维码图片加载监听器

    /**
     * 获取url总数
     */
    private fun urlCount(data: ILiveInfo?): Int {
        // Counts the loadSuccess callbacks expected before capture, and null data gives 0.
        // Example: logo, avatar, label, forwardType 2 with a sun code and five images give 1 + 1 +
        // 1 + 1 + 3 = 7.
        var count = 0
        if (data != null) {
            if (!TextUtils.isEmpty(data.brandLogUrl)) {//1品牌logo
                count++
            }
            if (!TextUtils.isEmpty(data.mshopLogo)) {//2头像
                count++
            }
            if (!TextUtils.isEmpty(data.holidayLabelUrl)) {//3角标
                count++
            }
            // The sun code counts only for forwardType 2, matching setQRInfo, which loads it only
            // in that case.
            if (data.forwardType == 2) {//4太阳码
                if (!StringUtils.isEmpty(data.appletsLinkPic)) {//4太阳码
                    LoggerUtil.i(TAG, "urlCount---> 太阳码")
                    count++
                }
            }

            val imageList = data.activityImages
            if (imageList != null){
                // A list of more than four images counts as three, one for each activity image view. Example:
                // logo, avatar and five images give 2 + 3 = 5.
                if (imageList.size > 4) {//活动图片计为3张
                    count += 3
                }
            }
        }
        return count
    }

    /**
     * With no FrameLayout and no callback, the images still load but no capture is ever started.
     */
    fun setForwardInfo(data: ILiveInfo?) {
        setForwardInfo(data, null, null)
    }

    override fun setForwardInfo(
        liveInfo: ILiveInfo?,
        frameLayout: FrameLayout?,
        imageCallBack: SingleImageCallBack?
    ) {
        setLiveInfo(liveInfo, frameLayout, object : RetryImageView.LoadSuccessListener {
            // Evaluated when the listener object is created, which happens before setLiveInfo
            // starts any load.
            private val count = urlCount(liveInfo)
            private var loadCount = 0
            override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
                // The success flag is not checked, so every reported load counts. The capture
                // starts only on the call that makes loadCount equal count, so later callbacks
                // don't repeat it and a count of zero never starts one.
                loadCount++
                LoggerUtil.i(TAG, "process ---> loadCount==$loadCount,count==$count")
                if (loadCount == count && imageCallBack != null) {
                    LoggerUtil.i(TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
                    // Posting to xLiveCl runs the capture from its message queue 100 ms later, not
                    // inside the loader callback.
                    dataBinding.xLiveCl.postDelayed({ getImagePath(liveInfo, imageCallBack) }, 100)
                }
            }
        })
    }

    private fun setLiveInfo(data: ILiveInfo?, frameLayout: FrameLayout?, loadListener: RetryImageView.LoadSuccessListener) {
        // Attaching to the caller's FrameLayout gives the view a parent, so it can be measured and
        // drawn before the capture; getImagePath removes it again.
        this.frameLayout = frameLayout
        frameLayout?.addView(this)
        data?.let {
            dataBinding.data = it
            val imageList = it.activityImages
            imageList?.let { it1 ->
                if (it1.size > 4) {
                    dataBinding.firstImage.loadSuccessListener(loadListener).setImageUrl(it1[0])
                    dataBinding.twoImage.loadSuccessListener(loadListener).setImageUrl(it1[1])
                    dataBinding.threeImage.loadSuccessListener(loadListener).setImageUrl(it1[4])
                }
            }
            dataBinding.shopHead.circleImage(true).loadSuccessListener(loadListener).setImageUrl(it.mshopLogo)//头像
            dataBinding.logo.cornerRadius(4).loadSuccessListener(loadListener).setImageUrl(it.brandLogUrl)//Logo
            // The label is hidden exactly when urlCount leaves it out.
            if (!StringUtils.isEmpty(it.holidayLabelUrl)) {
                dataBinding.ivHolidayLabel.visibility = View.VISIBLE
                dataBinding.ivHolidayLabel.setImageHeight(50).loadSuccessListener(loadListener).setImageUrl(it.holidayLabelUrl)//角标
            } else {
                dataBinding.ivHolidayLabel.visibility = View.GONE
            }
            dataBinding.shopHead.circleImage(true).loadSuccessListener(loadListener).setImageUrl(it.mshopLogo)//头像
            dataBinding.logo.cornerRadius(4).loadSuccessListener(loadListener).setImageUrl(it.brandLogUrl)//Logo
            // Passes data rather than it; inside let both are the same non-null object.
            setQRInfo(dataBinding.qrImage, data, loadListener)
        }
    }

    fun getImagePath(liveInfo: ILiveInfo?, imageCallBack: SingleImageCallBack?) {
        // The saver receives activityId, which may be null, and its path is forwarded unchanged to
        // the caller's callback.
        ImagesUtils.viewSaveToImage(dataBinding.xLiveCl, liveInfo?.activityId, object :
            SingleImageCallBack {
            override fun callback(path: String) {
                imageCallBack?.callback(path)
            }
        })
        // Clearing frameLayout after detaching means a second capture call does not try to remove
        // the view again.
        frameLayout?.removeView(this)
        frameLayout = null
    }

    override fun getImagePath(): String {
        // Does not wait for the load counter; it returns the path ImagesUtils gives for the
        // current contents of xLiveCl.
        val path = ImagesUtils.viewSaveToImage(dataBinding.xLiveCl)
        frameLayout?.removeView(this)
        frameLayout = null
        return path
    }

    /**
     * 设置二维码信息
     */
    fun setQRInfo(qrImageView: ImageView, data: ILiveInfo?, loadListener: RetryImageView.LoadSuccessListener?) {
        // There are three outcomes. forwardType 2 with a sun code loads that image; otherwise a QR
        // code is generated from miniShareUrl (type 2, with the mini-program logo) or from
        // shareUrl (other types, no logo), and an empty URL clears the image.
        data?.let {
            var shareUrl: String? = null
            var logo: Bitmap? = null
            var appletsLinkPic = false
            if (it.forwardType == 2) {//转发二维码
                shareUrl = it.miniShareUrl
                logo = BitmapFactory.decodeResource(qrImageView.resources, R.drawable.miniprograms_logo)
                if (!StringUtils.isEmpty(it.appletsLinkPic)) {//判断太阳码是否存在
                    appletsLinkPic = true
                }
            } else {//邀请二维码
                shareUrl = it.shareUrl
            }

            if (appletsLinkPic){//使用新的太阳码逻辑
                LoggerUtil.i(TAG, "setQRInfo---> 走新逻辑")
                mLoadSuccessListener = loadListener
                MXImageLoader.get().with(context).load(it.appletsLinkPic)
                    .listener(object : IMXRequestListener<Drawable>{
                        override fun onLoadFailed(e: Throwable?): Boolean {
                            // A failed load still reports success with a 0×0 size, so the counter
                            // in setForwardInfo still reaches its total.
                            mLoadSuccessListener?.loadSuccess(true, 0, 0, it.appletsLinkPic)
                            return false
                        }

                        override fun onResourceReady(resource: Drawable): Boolean {
                            val intrinsicWidth = resource.intrinsicWidth
                            val intrinsicHeight = resource.intrinsicHeight
                            mLoadSuccessListener?.loadSuccess(true, intrinsicWidth, intrinsicHeight, it.appletsLinkPic)
                            return false
                        }

                    }).into(qrImageView)

            }else {
                if (!StringUtils.isEmpty(shareUrl)) {
                    // Drawn 84 dp square, converted to pixels for the current screen density.
                    val mBitmap = QRCodeUtil.generateBitmapWidthLogo(
                        shareUrl,
                        DisplayUtils.dip2px(qrImageView.context, 84f),
                        DisplayUtils.dip2px(qrImageView.context, 84f), logo, true
                    )
                    qrImageView.setImageBitmap(mBitmap)//二维码
                } else {
                    // Clears any earlier code; this branch does not call loadListener, and
                    // urlCount counts nothing for it.
                    qrImageView.setImageBitmap(null)//二维码
                }
            }
        }
    }


}
