/*
 * Fills a larger poster layout with a forwarded product's QR code, forwarder logo, selling point,
 * struck-through list price, coupon price and message, label, product logo and first template
 * picture. It also estimates the poster's height from its text. setProductForwardInfo drives
 * setForwardInfo with no container and no listener, and a one-time layout listener then narrows
 * the title to the space left beside the label. getProductForwardViewHeight sums a fixed base with
 * measured text heights, and getImagePathList renders the first_image_cl layout after a delay.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer

import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.tpv.widget.NoPaddingTextView
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.util.StringUtils

import kotlin.math.ceil

class ProductSupperExplosiveView(context: Context) : ConstraintLayout(context), IProductView {

    companion object{
        var TAG = "ProductSupperExplosiveView"
    }
    /**
     * As in the size view, this inflate call returns this view itself, and setForwardInfo adds it
     * to a container if one is given.
     */
    private var inflate: View = LayoutInflater.from(context).inflate(R.layout.tsv_product_supper_explosive_view_layout, this, true)

    private fun setForwardInfo(forwardProductVO: ForwardProductVO?, view: FrameLayout?, loadSuccessListener: RetryImageView.LoadSuccessListener?){
        view?.addView(inflate)
        val headImageView = findViewById<ProductQRView>(R.id.protrude_product_qrv).headImage
        if (forwardProductVO != null) {
            // Type 3 hides the QR block; other types fill it and load the forwarder's shop logo as
            // a circle.
            if(forwardProductVO.selectForwardType == 3){
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = GONE
            }else{
                findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO, forwardProductVO.appletsLinkPic, loadSuccessListener)
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = VISIBLE
                forwardProductVO.forwarder?.let {forwarderBO ->
                    headImageView.loadSuccessListener(loadSuccessListener).circleImage(true).setImageUrl(forwarderBO.getForwarderShopLogoUrl())
                }
            }
            forwardProductVO.posterInfo?.let { posterInfoVO ->
                var maxWidth = 0
                // Starts as 48f/2 dp converted to pixels; at density 3, for example, that is 72
                // px.
                var leftWidth = DisplayUtils.dip2px(context, 48f/2)
                posterInfoVO.productInfo?.let { shareProductInfoVO ->
                    if(StringUtils.isEmpty(shareProductInfoVO.sellingPoint)){
                        findViewById<ConstraintLayout>(R.id.protrude_product_sell_view).visibility = GONE
                    }else{
                        findViewById<ConstraintLayout>(R.id.protrude_product_sell_view).visibility = VISIBLE
                    }
                    findViewById<TextView>(R.id.protrude_product_first_sell_desc).text = shareProductInfoVO.sellingPoint
                    // tagPrice is divided by 100.0 before formatting, so 12900 becomes 129.0, and
                    // a currency sign and a space are put in front.
                    findViewById<TextView>(R.id.protrude_product_line_price).text = "\uFFE5 " + StringUtils.getNum2Decimal(
                        (shareProductInfoVO.tagPrice / 100.0))
                    // Adds strike-through while keeping the other paint flags.
                    findViewById<TextView>(R.id.protrude_product_line_price).paint.flags =
                        findViewById<TextView>(R.id.protrude_product_line_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

                    val productLabel = shareProductInfoVO.label
                    // The label is hidden when it is missing or its url is empty; otherwise it
                    // loads at height 18.
                    if (productLabel == null || StringUtils.isEmpty(
                            productLabel.productLabelUrl)
                    ) {
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = GONE
                    } else {
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).setImageHeight(18)
                            .loadSuccessListener(loadSuccessListener).setImageUrl(productLabel.productLabelUrl)
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = VISIBLE
                    }


                    // leftWidth is captured and changed in place, so the listener removes itself
                    // after its first pass; otherwise every later layout would add the label width
                    // again. At density 3 on a 1080 px screen, 72 + 90 px label + 12 px gap gives
                    // 174, so the title gets a max width of 906. If the label has no width,
                    // leftWidth drops to 0 and the title may use the full screen width.
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (findViewById<RetryImageView>(R.id.protrude_product_image_label).width > 0) {
                                leftWidth =
                                    (leftWidth + findViewById<RetryImageView>(R.id.protrude_product_image_label).measuredWidth + DisplayUtils.dip2px(context, 4f))
                            } else {
                                leftWidth = 0
                            }
                            maxWidth =
                                (DisplayUtils.getWidth(context) - leftWidth).toInt()
                            findViewById<TextView>(R.id.protrude_product_title).setMaxWidth(maxWidth)
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).getViewTreeObserver()
                                .removeOnGlobalLayoutListener(
                                    this
                                )
                        }
                    })

                    findViewById<TextView>(R.id.protrude_product_title).text = shareProductInfoVO.productName
                    if(shareProductInfoVO.isForwardOutOfStock){
                        findViewById<TextView>(R.id.protrude_product_size).text = shareProductInfoVO.sizeFilterDesc
                    }else{
                        findViewById<TextView>(R.id.protrude_product_size).text = shareProductInfoVO.sizeDesc
                    }
                    findViewById<TextView>(R.id.protrude_product_style).text = shareProductInfoVO.designDesc
                    findViewById<RetryImageView>(R.id.protrude_product_logo).cornerRadius(10).loadSuccessListener(loadSuccessListener).setImageUrl(shareProductInfoVO.productLogo)
                }
                // The coupon message and price are set only when both couponInfo and its base
                // activity exist; the price is also divided by 100.0.
                posterInfoVO.couponInfo?.let { couponInfoVO ->
                    couponInfoVO.baseCouponActivityInfo?.let { baseCouponActivityInfoVO ->
                        findViewById<TextView>(R.id.product_time_des).text = baseCouponActivityInfoVO.message
                        findViewById<NoPaddingTextView>(R.id.protrude_product_sell_price).text = StringUtils.getNum2Decimal(baseCouponActivityInfoVO.couponPrice / 100.0)
                    }
                }
            }
            var masterplateValues : List<MasterplateValueVO>? = null
            // The template source follows the same rule as the size view: the selected object
            // without a listener, and forwardMasterplate with one.
            if(loadSuccessListener == null){
                val forwardMasterplateVO: ForwardMasterplateVO = if(forwardProductVO.selectForwardType == 3){
                    forwardProductVO.selectCommonForwardMasterplateVO
                }else{
                    forwardProductVO.selectForwardMasterplateVO
                }
                masterplateValues = forwardMasterplateVO.masterplateValues
                }else{
                if (forwardProductVO.forwardMasterplate != null) {
                    masterplateValues = forwardProductVO.forwardMasterplate.masterplateValues
                }
            }
            // Only the first template value is shown, with corner radius 10.
            if(!masterplateValues.isNullOrEmpty()){
                findViewById<RetryImageView>(R.id.protrude_product_first_image).cornerRadius(10).loadSuccessListener(loadSuccessListener).setImageUrl(masterplateValues?.get(0)?.materialUrl)
            }
        }

    }

    /**
     * Adds 709, plus 21 when the selling-point row is visible, the selling text height capped at
     * two lines, and one title line; for example, 709 + 21 + 40 + 20 = 790.
     */
    fun getProductForwardViewHeight(): Int{
        return 709 + (if(findViewById<ConstraintLayout>(R.id.protrude_product_sell_view).visibility == VISIBLE) 21 else 0) + getAllViewHeight()+getTextViewHeight(findViewById<TextView>(R.id.protrude_product_title))
    }

    fun getAllViewHeight(): Int{
        return getViewHeight(findViewById<TextView>(R.id.protrude_product_first_sell_desc), 2.0)
    }

    /**
     * Estimates the wrapped height by assuming a 300 dp text width. For example, text 1500 px wide
     * at density 3 over 900 px gives 1.67, rounded up to 2 lines, and 2 lines times a 20 dp line
     * height gives 40. Empty text measures 0 wide and yields 0, and a maxLine of 0 or less removes
     * the cap.
     */
    private fun getViewHeight(mTv: TextView, maxLine: Double): Int{
        //1.获取文本内容
        val text = mTv.text.toString()
        //2.测量画笔
        val paint = mTv.paint
        //3.获取文字的宽度,单位是px
        val width: Float = paint.measureText(text)
        val metrics = paint.fontMetrics
        //4.文字高度=文字底部高度-文字顶部高度
        var singleHeight = (metrics.bottom - metrics.top).toDouble()
        singleHeight = DisplayUtils.px2dip(context, ceil(singleHeight).toFloat()).toDouble() //获取高度
        //5.行数计算方法 -----> 文字宽度/TextView宽度  上取整
        var line = (width / DisplayUtils.dip2px(context, 300f)).toDouble() //计算内容行数-上取整
        line = ceil(line)
        if (maxLine > 0) {
            //当行数大于设定最大的行数maxline-------->labelHeight同样等于maxline
            line = line.coerceAtMost(maxLine)
        }
        return (line * singleHeight).toInt()
    }


    fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        setForwardInfo(forwardProductVO, null, null)
    }

    /**
     * Returns the height of one line from the paint's font metrics, rounded up in pixels and
     * converted with DisplayUtils.px2dip; the view's actual line count is not consulted.
     */
    fun getTextViewHeight(view: TextView): Int {
        val fm = view.paint.fontMetrics
        val textHeight = ceil((fm.bottom - fm.top).toDouble()).toFloat()

        return DisplayUtils.px2dip(context, textHeight)
    }

    /**
     * Renders first_image_cl rather than the whole view after the delay, and wraps the single
     * result in a list.
     */
    fun getImagePathList(delayedMills : Long, consumer: Consumer<List<String>>) {
        ImagesUtils.viewSaveToImage(findViewById<ConstraintLayout>(R.id.first_image_cl), delayedMills){
            s -> consumer.accept(arrayListOf(s))
        }
    }

}
