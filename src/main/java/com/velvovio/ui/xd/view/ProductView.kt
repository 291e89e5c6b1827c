/*
 * Renders an IProduct into a data-bound poster layout and turns it into a saved image.
 * setForwardInfo first attaches this view to the given FrameLayout, binds the product and hands
 * each child view a narrowed copy of its fields. Every image load reports to one shared listener,
 * which counts reports against urlCount. When the counts match, it posts getImagePath 100 ms
 * later. getImagePath captures xProductCl, passes the resulting path on and detaches the view from
 * the container it was attached to.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.velvovio.ui.interf.IXProductView
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvProductViewBinding
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.xd.entity.IProduct
import com.velvovio.ui.xd.entity.IProductPrice
import com.velvovio.ui.xd.entity.IProductTitle
import com.velvovio.ui.xd.entity.IQRInfo
import com.velvovio.ui.xd.entity.ITimeState
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils

class ProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr), IXProductView {

    private val TAG = ProductView::class.java.simpleName
    private val dataBinding: TsvProductViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tsv_product_view, this, true)
    var frameLayout: FrameLayout? = null

    // Number of images expected to load: logo, QR head, holiday label and the four product images
    private fun urlCount(data: IProduct?): Int {
        data?.run {
            var count = 0
            if (!TextUtils.isEmpty(productLogoUrl)) count++
            if (!TextUtils.isEmpty(qrLogoUrl)) count++
            if (!TextUtils.isEmpty(holidayLabelUrl)) count++
            imageUrls?.size?.let {
                // Adds four, not the list size, because setProductInfo fills exactly four image
                // slots whenever the list is non-empty. Example: logo and QR URLs set, no holiday
                // label, non-empty list: 1 + 1 + 4 = 6.
                if (it > 0) count += 4
            }
            return count
        }
        return 0
    }

    /**
     * With no container and no callback, the images still load and report, but the
     * imageCallBack?.run block is skipped, so no image is generated.
     */
    fun setForwardInfo(product: IProduct?) {
        setForwardInfo(product, null, null)
    }

    override fun setForwardInfo(product: IProduct?, frameLayout: FrameLayout?, imageCallBack: SingleImageCallBack?) {
        setProductInfo(product, frameLayout, object : RetryImageView.LoadSuccessListener {

            // Expected total, fixed once in init from the same product that setProductInfo binds.
            private var count = 0
            private var loadCount = 0

            init {
                count = urlCount(product)
            }

            // Every report counts, whether success is true or false.
            override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
                loadCount++
                LoggerUtil.i(TAG, "process ---> loadCount==$loadCount,count==$count")
                // Equality means the callback fires once, on the report that brings loadCount up
                // to count; any later reports pass this check by.
                if (loadCount == count) {
                    LoggerUtil.i(TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
                    imageCallBack?.run {
                        // Handler() binds to the calling thread's looper, and the capture runs 100
                        // ms later instead of inside the load callback.
                        Handler().postDelayed({
                            LoggerUtil.i(TAG, "开始生产地址")
                            getImagePath(product, imageCallBack)
                            LoggerUtil.i(TAG, "地址生产完成")
                        }, 100L)
                    }
                }
            }
        })
    }

    private fun setProductInfo(product: IProduct?, frameLayout: FrameLayout?, loadListener: RetryImageView.LoadSuccessListener?) {
        // The container is kept so that getImagePath can later remove this view from it.
        this.frameLayout = frameLayout
        frameLayout?.addView(this)
        product?.run {
            // Gives the layout's binding expressions the whole product.
            dataBinding.data = this
            imageUrls?.run {
                if (isNotEmpty()) {
                    // The first image gets radius 4 and the other three get 6; all four share the
                    // one counting listener.
                    dataBinding.xProductFirstImage.cornerRadius(4).loadSuccessListener(loadListener).imageUrl = get(0)
                    dataBinding.xProductTwoImage.cornerRadius(6).loadSuccessListener(loadListener).imageUrl = get(1)
                    dataBinding.xProductThreeImage.cornerRadius(6).loadSuccessListener(loadListener).imageUrl = get(2)
                    dataBinding.xProductFourImage.cornerRadius(6).loadSuccessListener(loadListener).imageUrl = get(3)
                }
            }
            // The logo and QR head receive the listener even when their URL is empty, while
            // urlCount counts them only when non-empty.
            dataBinding.tsvXHead.getHeadImage().cornerRadius(8).loadSuccessListener(loadListener).imageUrl = productLogoUrl
            dataBinding.protrudeProductQrv.getQRHead().circleImage(true).loadSuccessListener(loadListener).imageUrl = qrLogoUrl
            // Each child view gets an object built from the product, exposing only the fields that
            // child's interface declares.
            dataBinding.tsvXHead.setForwardInfo(getProductTitle(this))
            dataBinding.tsvXProductMoney.setForwardInfo(getProductPrice(this))
            dataBinding.protrudeProductQrv.setForwardInfo(getQRInfo(this))
            dataBinding.tsvXProductTimeState.setForwardInfo(getTimeState(this))
            // Uses the same emptiness condition as urlCount, so the holiday label is loaded, and
            // counted, only when its URL is present.
            if (!StringUtils.isEmpty(holidayLabelUrl)) {
                dataBinding.ivHolidayLabel.visibility = View.VISIBLE
                dataBinding.ivHolidayLabel.setImageHeight(60).loadSuccessListener(loadListener).imageUrl = holidayLabelUrl
            } else {
                dataBinding.ivHolidayLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Calls viewSaveToImage with the product id and a callback, then removes this view from
     * frameLayout and clears the field, so a second call leaves the container untouched.
     */
    fun getImagePath(product: IProduct?, imageCallBack: SingleImageCallBack?) {
        LoggerUtil.i(TAG, "第一次生成海报")
        ImagesUtils.viewSaveToImage(dataBinding.xProductCl, product?.productId, object : SingleImageCallBack {
            override fun callback(path: String) {
                imageCallBack?.callback(path)
            }
        })
        frameLayout?.removeView(this)
        frameLayout = null
    }


    /**
     * Returns the value that viewSaveToImage returns for xProductCl, after detaching from the
     * container in the same way as the callback version.
     */
    override fun getImagePath(): String {
        val callback: String = ImagesUtils.viewSaveToImage(dataBinding.xProductCl)
        frameLayout?.removeView(this)
        frameLayout = null
        return callback
    }




    /**
     * Each property initializer reads the product once, when the object is built, so later changes
     * to the product do not show up here. forwardType is a var, so a child can change it without
     * touching the product.
     */
    private fun getProductPrice(product: IProduct): IProductPrice {
        return object : IProductPrice {
            override val price: Double? = product.price

            override val linePrice: Double? = product.linePrice

            override val savePrice: Double? = product.savePrice

            override val composeNumber: Int? = product.composeNumber

            override var forwardType: Int = product.forwardType

            override val liveStatus: Int = product.liveStatus

            override val scheduleType: Int = product.scheduleType

            override val couponType: Int? = product.couponType

            override val typeMessage: String? = product.typeMessage

            override val couponStatus: Int? = product.couponStatus

            override val couponPrice: Double? = product.couponPrice

            override val message: String? = product.message

            override val timeMessage: String? = product.timeMessage
        }
    }

    /**
     * Builds a snapshot in the same way, with the timing and status fields the time-state child
     * reads.
     */
    private fun getTimeState(product: IProduct): ITimeState {
        return object : ITimeState {
            override val timeMessage: String? = product.timeMessage

            override var forwardType: Int = product.forwardType

            override val liveStatus: Int = product.liveStatus

            override val scheduleType: Int = product.scheduleType

            override val couponType: Int? = product.couponType

            override val typeMessage: String? = product.typeMessage

            override val couponStatus: Int? = product.couponStatus

            override val couponPrice: Double? = product.couponPrice

            override val message: String? = product.message
        }
    }

    /**
     * Builds a snapshot of the header fields; its productLogoUrl is the same URL that
     * setProductInfo loads into the head image.
     */
    private fun getProductTitle(product: IProduct): IProductTitle {
        return object : IProductTitle {
            override val productLogoUrl: String? = product.productLogoUrl

            override val productLabel: Int? = product.productLabel

            override val productName: String? = product.productName

            override val productNumber: String? = product.productNumber

            override val coupon: List<String>? = product.coupon
        }
    }

    /**
     * Builds a snapshot of the QR fields, with the share URLs and the status values the QR child
     * reads.
     */
    private fun getQRInfo(product: IProduct): IQRInfo {
        return object : IQRInfo {
            override val qrLogoUrl: String? = product.qrLogoUrl

            override val recommendName: String? = product.recommendName

            override val shopName: String? = product.shopName

            override val tags: List<String>? = product.tags

            override val shareUrl: String? = product.shareUrl

            override val miniShareUrl: String? = product.miniShareUrl

            override var forwardType: Int = product.forwardType

            override val liveStatus: Int = product.liveStatus

            override val scheduleType: Int = product.scheduleType
        }
    }
}
