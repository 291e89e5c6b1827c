/*
 * Builds a coupon poster from an ICouPon, binding its fields and loading only the circular logo.
 * It counts logo load reports against the number of non-empty logo URLs, which is 0 or 1. When
 * they match, the layout is rendered to an image, the path goes to the callback, and the view
 * detaches from the container stored by setForwardInfo.
 */
package com.velvovio.ui.xd.view

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvCouponViewBinding
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.xd.entity.ICouPon
import com.bridalix.arch.utils.LoggerUtil

class CouponView protected constructor() : ConstraintLayout(null) {
    private lateinit var dataBinding: TsvCouponViewBinding
    private var TAG: String = "CouponView"
    private var frameLayout: FrameLayout? = null

    /**
     * Without a container or callback, this only binds and loads; no image is produced.
     */
    fun setForwardInfo(forwardInfo: ICouPon?) {
        setForwardInfo(forwardInfo, null, null)
    }

    fun setForwardInfo(forwardInfo: ICouPon?, frameLayout: FrameLayout?, imageCallBack: SingleImageCallBack?) {

        this.frameLayout = frameLayout

        setCouponInfo(forwardInfo, frameLayout, object : RetryImageView.LoadSuccessListener {
            private var loadCount = 0

            private var count = 0

            init {
                count = urlCount(forwardInfo)
            }

            // The state flag is ignored, so a failed logo load still counts. With a logo URL,
            // count is 1 and the first report triggers the snapshot.
            override fun loadSuccess(state: Boolean, width: Int, height: Int, url: String?) {
                loadCount += 1
                LoggerUtil.i(TAG, "process ---> loadCount==$loadCount,count==$count")

                if (loadCount == count) {
                    imageCallBack?.let {
                        LoggerUtil.i(TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
                        // Once all images are loaded, render the layout to an image and detach from the container
                        ImagesUtils.viewSaveToImage(dataBinding.xCouponCl, 100L) { path ->
                            it.callback(path)
                            this@CouponView.frameLayout?.removeView(this@CouponView)
                            this@CouponView.frameLayout = null
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns 1 only when the coupon exists and its logo URL is non-null and non-empty, and 0
     * otherwise.
     */
    private fun urlCount(couPon: ICouPon?): Int {
        var count = 0
        if (couPon?.couponLogoUrl.isNullOrEmpty().not())
            count++

        return count
    }

    private fun setCouponInfo(
        forwardInfo: ICouPon?, frameLayout: FrameLayout?,
        loadSuccessListener: RetryImageView.LoadSuccessListener
    ) {
        // The view joins the container before its data and logo load, so the snapshot can render
        // it.
        frameLayout?.addView(this)
        forwardInfo?.also {
            dataBinding.data = it
            // The default icon shows both while loading and on error, so the head is never blank
            // when rendered.
            dataBinding.couponPosterHead
                .circleImage(true)
                .placeholder(R.drawable.tsv_default_icon)
                .error(R.drawable.tsv_default_icon)
                .loadSuccessListener(loadSuccessListener)
                .setImageUrl(it.couponLogoUrl)
        }
    }
}
