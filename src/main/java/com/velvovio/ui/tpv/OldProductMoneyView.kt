/*
 * Renders a product's selling price, struck-through tag price, bundle count and coupon hints from
 * a ForwardProductVO into an inflated constraint layout. The constructor inflates the layout and
 * reads the ProductMoneyView attributes; for compose type 230 it also resizes the texts in pixels.
 * setProductMoney then sets container styling by compose type and writes the base price from
 * posterInfo.productInfo. The coupon block that follows can overwrite that price and change which
 * labels are visible. getProductAddHeight reads the texts that setProductMoney wrote, so it only
 * gives a meaningful result after that call.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvovio.ui.model.CouponInfoVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.StringUtils

import kotlin.math.roundToInt

/**
 * 描述： 旧版本，提示优惠
 */
class OldProductMoneyView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Field initial values apply only when no attributes are given; when attributes are present,
     * the fallbacks passed to the TypedArray getters replace them (for example 18 instead of 14
     * for the label size).
     */
    private var isCenter = false
    private var moneyLabelSize = 14
    private var moneySize = 26
    private var dropSize = 10
    private var secondMoneySize = 16
    /**
     * Compose type 230 is the stacked style with a grey background and fixed pixel sizes; 210 and
     * 220 are the side-by-side styles. Any other value skips both styling branches.
     */
    private var composeType = 210

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing is inflated and the field defaults remain.
        if (attrs == null)
            return
        LayoutInflater.from(context).inflate(R.layout.tsv_product_old_money_view_layout, this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProductMoneyView)

        isCenter = ta.getBoolean(R.styleable.ProductMoneyView_isCenter, false)
        // getDimensionPixelOffset returns pixels, so the fallbacks are raw pixel counts, not dp.
        moneyLabelSize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneyLabelSize, 18)
        moneySize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneySize, 30)
        dropSize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_dropSize, 12)
        secondMoneySize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_dropSize, 16)
        composeType = ta.getInt(R.styleable.ProductMoneyView_composeType, 210)

        if (composeType == 230) {
            // COMPLEX_UNIT_PX is used because the sizes were already converted to pixels from the
            // styled attributes.
            findViewById<TextView>(R.id.product_time_state_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())
            findViewById<TextView>(R.id.protrude_product_skill_text).setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())

            findViewById<TextView>(R.id.protrude_product_drop_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())
            findViewById<TextView>(R.id.protrude_product_time_desc).setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())
            findViewById<TextView>(R.id.protrude_product_compose).setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())


            findViewById<TextView>(R.id.protrude_product_sell_price_label).setTextSize(TypedValue.COMPLEX_UNIT_PX, moneyLabelSize.toFloat())
            findViewById<TextView>(R.id.protrude_product_sell_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, moneySize.toFloat())


        }
    }

    /**
     * 长标题 图片加高
     */
    fun getProductAddHeight(): Int {
        var productViewAddHeight = 0
        // Both conditions must hold: for example a price text of "1234.56" (7 characters) together
        // with a state label such as "全场限时…" adds 12dp; a 6-character price adds nothing.
        if (findViewById<TextView>(R.id.protrude_product_sell_price).text.length > 6 && findViewById<TextView>(R.id.product_time_state_tv).text.toString().startsWith("全场")) {
            productViewAddHeight = DisplayUtils.dip2px(context, 12f)
        }
        return productViewAddHeight
    }

    fun setProductMoney(productVO: ForwardProductVO?) {

        if (productVO != null) {
            val selectForwardType = productVO.selectForwardType
            if (composeType == 230) {
                // Stacked style: grey background and 5dp vertical padding around the price row.
                findViewById<ConstraintLayout>(R.id.protrude_product_money_cl).setBackgroundColor(context.resources.getColor(R.color.tsv_color_f0f0f0))
                findViewById<LinearLayout>(R.id.protrude_product_money_ll).setPadding(0, DisplayUtils.dip2px(context, 5f), 0, DisplayUtils.dip2px(context, 5f))

            } else if (composeType == 210 || composeType == 220) {
                //左右结构，设置价格居左，重低起高
                val layoutParams: LayoutParams = findViewById<LinearLayout>(R.id.protrude_product_money_ll).layoutParams as LayoutParams
                // -1 is ConstraintLayout's UNSET, which drops the right-edge constraint so the
                // price row hugs the left side.
                layoutParams.rightToRight = -1
                // Assigning the params back makes the layout pick up the changed constraint.
                findViewById<LinearLayout>(R.id.protrude_product_money_ll).layoutParams = layoutParams
            }

            //使用优惠价的样式。使用终局的 优惠价
            val posterInfo = productVO.posterInfo

            if (posterInfo != null) {
                val productInfoVO = posterInfo.productInfo
                //商品信息
                if (productInfoVO != null) {
                    // Prices arrive in cents: 1990 becomes 19.90.
                    var priceResult = productInfoVO.price.div(100.0)
                    // 按加价规则上调售价，不超过划线价
                    if (selectForwardType == 3) {
                        // addPriceType 0 adds addPrice as is; otherwise addPrice is a percentage
                        // and the rounded increase is added. For example, price 19.90 with
                        // addPrice 10 gives 19.9 × 0.10 = 1.99, which rounds to 2, so the result
                        // is 21.90.
                        priceResult += if (productInfoVO.addPriceType == 0) {
                            productInfoVO.addPrice
                        } else {
                            (priceResult.times(productInfoVO.addPrice.div(100.0))).roundToInt()
                        }

                        // Caps the marked-up price at the tag price, so with a tag price of 2000
                        // cents the 21.90 above becomes 20.00.
                        if (priceResult > productInfoVO.tagPrice.div(100.0)) {
                            priceResult = productInfoVO.tagPrice.div(100.0)
                        }
                        if (priceResult > productInfoVO.tagPrice.div(100.0)) {
                            priceResult = productInfoVO.tagPrice.div(100.0)
                        }
                        // In custom-forward mode (type 3) the seckill tag and time description are
                        // hidden, and the coupon block below is skipped.
                        findViewById<TextView>(R.id.protrude_product_skill_text).visibility = View.GONE
                        findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.GONE
                    }

                    //商品价格
                    findViewById<TextView>(R.id.protrude_product_sell_price).text = StringUtils.getNum2Decimal(priceResult)
                    //划线价
                    findViewById<TextView>(R.id.protrude_product_drop_price).text = StringUtils.getNum2Decimal((productInfoVO.tagPrice.div(100.0)))
                    // ORs the strike-through bit into the existing paint flags, so the other flags
                    // such as anti-aliasing are kept.
                    findViewById<TextView>(R.id.protrude_product_drop_price).paint.flags = findViewById<TextView>(R.id.protrude_product_drop_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中间画线
                    //组合数
                    if (productInfoVO.combinationNum > 1) {
                        // A bundle of 3 shows "3件一组"; 1 or fewer hides the label.
                        findViewById<TextView>(R.id.protrude_product_compose).text = "${productInfoVO.combinationNum}件一组"
                        findViewById<TextView>(R.id.protrude_product_compose).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.protrude_product_compose).visibility = View.GONE
                    }
                }
                //优惠信息
                val couponInfoVO: CouponInfoVO? = posterInfo.couponInfo
                // Any coupon activity first hides the hot icon, the state label and the bundle
                // label. Each coupon type below then re-shows only what it needs.
                if (couponInfoVO != null) {
                    val baseCouponActivityInfoVO = couponInfoVO.baseCouponActivityInfo
                    if (baseCouponActivityInfoVO != null) {
                        findViewById<ImageView>(R.id.hot_explosive_products).visibility = View.GONE
                        findViewById<TextView>(R.id.product_time_state_tv).visibility = View.GONE
                        findViewById<TextView>(R.id.protrude_product_compose).visibility = View.GONE
                        // For type 3 the coupon only hides views; its prices and messages are not
                        // shown.
                        if (selectForwardType != 3) {
                            // The description is made visible before the type is checked, so an
                            // unmatched coupon type or status keeps whatever text the view already
                            // held.
                            findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.VISIBLE
                            when (baseCouponActivityInfoVO.couponType) {
                                10 -> {
                                    // Status 1 means the seckill has started: the coupon price
                                    // replaces the price written above, and the seckill tag
                                    // appears.
                                    if (baseCouponActivityInfoVO.status == 1) {
                                        findViewById<TextView>(R.id.protrude_product_skill_text).visibility = View.VISIBLE
                                        //秒杀开始 展示优惠价格
                                        findViewById<TextView>(R.id.protrude_product_sell_price).text = StringUtils.getNum2Decimal((baseCouponActivityInfoVO.couponPrice.div(100.0)))
                                        findViewById<TextView>(R.id.protrude_product_time_desc).text = baseCouponActivityInfoVO.oldMessage
                                    } else if (baseCouponActivityInfoVO.status == 0) {
                                        // Status 0 means the seckill is upcoming: the normal price
                                        // stays, and the description shows the message followed by
                                        // the future seckill price in pink.
                                        findViewById<TextView>(R.id.protrude_product_time_desc).setTextColor(context.resources.getColor(R.color.tsv_color_FF2177))
                                        val timeDesc = baseCouponActivityInfoVO.oldMessage + " 秒杀价 ¥" + StringUtils.getNum2Decimal(baseCouponActivityInfoVO.couponPrice.div(100.0))
                                        // Finds where the fixed price suffix begins so that only
                                        // the price part can be resized.
                                        val timeDescSpannable = timeDesc.indexOf("秒杀价 ¥", 0, false)
                                        // Offset +3 skips the three characters "秒杀价", so the span
                                        // runs from the following space through " ¥" and the
                                        // amount to the end of the text. The span size is
                                        // secondMoneySize + 8 pixels for compose type 230; for
                                        // other types it is secondMoneySize treated as dp and
                                        // converted to pixels.
                                        val spannableString = StringUtils.getSpannableNoThroughString(timeDesc, timeDescSpannable + 3, timeDesc.length, if (composeType == 230) {
                                            secondMoneySize + 8
                                        } else DisplayUtils.dip2px(context, secondMoneySize.times(1.0f)))
                                        findViewById<TextView>(R.id.protrude_product_time_desc).text = spannableString
                                    }

                                }
                                //普通优惠和个性化优惠
                                20, 21 -> {
                                    // Types 20 and 21 show a badge image that tells plain from
                                    // personalised offers, and both replace the price with the
                                    // coupon price.
                                    findViewById<ImageView>(R.id.hot_explosive_products).visibility = View.VISIBLE
                                    if (baseCouponActivityInfoVO.couponType == 20)
                                        findViewById<ImageView>(R.id.hot_explosive_products).setImageResource(R.drawable.explosive_products)
                                    else if (baseCouponActivityInfoVO.couponType == 21)
                                        findViewById<ImageView>(R.id.hot_explosive_products).setImageResource(R.drawable.supper_explosive_products)

                                    findViewById<TextView>(R.id.protrude_product_sell_price).text = StringUtils.getNum2Decimal((baseCouponActivityInfoVO.couponPrice.div(100.0)))
                                    findViewById<TextView>(R.id.protrude_product_time_desc).text = baseCouponActivityInfoVO.message
                                }

                                30, 31 -> {
                                    // N-pieces-for-X offers leave the price unchanged and show a
                                    // state label, plus the activity message in the description.
                                    findViewById<TextView>(R.id.product_time_state_tv).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.protrude_product_time_desc).text = baseCouponActivityInfoVO.message
                                    //首页_全场X件X元、商品推荐_X件X元。分别展示： 全场限时  X件X元
                                    //全场独享X件X元 商品推荐_X件X元(无前缀文字)
                                    findViewById<TextView>(R.id.product_time_state_tv).text = (if (baseCouponActivityInfoVO.isNPieceXPriceWhole) {
                                        "全场"
                                    } else {
                                        ""
                                    }) + baseCouponActivityInfoVO.typeMessage

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
