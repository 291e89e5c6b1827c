/*
 * Shows a product's time-state badge image and description text on a layout inflated into this
 * view, driven by a ForwardProductVO. setTimeState works in two passes over the same two child
 * views. The first pass uses productInfo to pick the POP or limited-time badge and text. The
 * second pass uses couponInfo and overwrites them with a seckill, hot-item or text-only state.
 * Because the second pass runs last, coupon data wins whenever both are present and
 * selectForwardType is not 3.
 */
package com.velvovio.ui.tpv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvovio.ui.model.ForwardProductVO

/**
 * 商品时间状态说明：
 * 1、普通合成：限时显示时间说明；POP 显示 POP 图标，不显示时间说明
 * 2、秒杀(第一个为秒杀预告，第二个为秒杀中)
 * 3、爆品 & 超级爆品
 *
 */
class ProductTimeStateView
 /**
  * The only constructor takes a nullable AttributeSet, so the view can be built from XML or in
  * code with null attrs.
  */
 constructor(context: Context, attrs: AttributeSet?):
ConstraintLayout(context, attrs) {

    init {
        init(context, attrs)
    }

    // Inflates with attachToRoot true, so product_time_des and product_time_state_image become
    // children of this view and findViewById here resolves them; the whole inflation is skipped
    // when attrs is null.
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.tsv_prodcut_time_state_view_layout, this, true)
    }

    /**
     * 时间说明 （秒杀/限时/POP）
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setTimeState(forwardProductVO: ForwardProductVO?) {
        // A null VO, or a null posterInfo on the next line, returns early and leaves whatever
        // state an earlier call set on the reused view.
        if (forwardProductVO == null) return
        val selectForwardType = forwardProductVO.selectForwardType
        val posterInfo = forwardProductVO.posterInfo ?: return
        val productInfo = posterInfo.productInfo
        // With no productInfo, the badge, text and visibility from the previous call stay in place
        // unless the coupon pass below changes them.
        if (productInfo != null) {
            if (productInfo.isPOP) {
                findViewById<TextView>(R.id.product_time_des).visibility = View.GONE
                // The text is cleared as well as hidden, so stale text from an earlier non-POP
                // product does not reappear if a later coupon pass makes the view visible again.
                findViewById<TextView>(R.id.product_time_des).text = ""
                findViewById<ImageView>(R.id.product_time_state_image).setImageResource(R.drawable.compose_pop_bg)
            } else {
                findViewById<TextView>(R.id.product_time_des).visibility = View.VISIBLE
                // Only selectForwardType 3 uses normalTimeMessage; every other value, including
                // unknown ones, uses timeMessage.
                if (selectForwardType == 3) {
                    findViewById<TextView>(R.id.product_time_des).text = productInfo.normalTimeMessage
                } else {
                    findViewById<TextView>(R.id.product_time_des).text = productInfo.timeMessage
                }
                findViewById<ImageView>(R.id.product_time_state_image).setImageResource(R.drawable.compose_limit_time_bg)
            }
            // Restoring the background on every productInfo pass undoes the null background that
            // coupon types 30 and 31 set, which matters when the view is reused for another
            // product.
            findViewById<TextView>(R.id.product_time_des).background = resources.getDrawable(R.drawable.shape_ffeef0_right_four)
            findViewById<ImageView>(R.id.product_time_state_image).visibility = View.VISIBLE
        }
        val couponInfo = posterInfo.couponInfo
        if (couponInfo != null) {
            val baseCouponActivityInfo = couponInfo.baseCouponActivityInfo
            // For selectForwardType 3 the whole coupon pass is skipped, so the productInfo state
            // stands.
            if (baseCouponActivityInfo != null && forwardProductVO.selectForwardType != 3) {
                findViewById<TextView>(R.id.product_time_des).visibility = View.VISIBLE
                // Type 10 swaps only the image and keeps the productInfo text; a status other than
                // 0 or 1 also keeps the previous image.
                if (baseCouponActivityInfo.couponType == 10) {
                    if (baseCouponActivityInfo.status == 0) {  //秒杀预热
                        findViewById<ImageView>(R.id.product_time_state_image).setImageResource(R.drawable.compose_second_kill_hearld_bg)
                    } else if (baseCouponActivityInfo.status == 1) {  //秒杀活动中
                        findViewById<ImageView>(R.id.product_time_state_image).setImageResource(R.drawable.compose_second_killing_bg)
                    }
                } else if (baseCouponActivityInfo.couponType == 20) { //爆品
                    findViewById<ImageView>(R.id.product_time_state_image).setImageResource(R.drawable.explosive_products)
                    findViewById<TextView>(R.id.product_time_des).text = baseCouponActivityInfo.message
                } else if (baseCouponActivityInfo.couponType == 21) { //超级爆品
                    findViewById<ImageView>(R.id.product_time_state_image).setImageResource(R.drawable.supper_explosive_products)
                    findViewById<TextView>(R.id.product_time_des).text = baseCouponActivityInfo.message
                } else if (baseCouponActivityInfo.couponType == 30 || baseCouponActivityInfo.couponType == 31) {
                    findViewById<TextView>(R.id.product_time_des).text = baseCouponActivityInfo.message
                    findViewById<TextView>(R.id.product_time_des).background = null
                    findViewById<ImageView>(R.id.product_time_state_image).visibility = View.GONE
                }
            }
        }

    }
}
