/*
 * Custom ConstraintLayout that renders a product's price block: selling price, struck-through tag
 * price, amount saved, a group-size label and, when a coupon activity is attached, seckill,
 * hot-product or N-piece promotion text. Construction inflates the layout and reads styled sizes
 * and a compose type (210, 220 or 230); only for 230 are those sizes pushed into the text views.
 * setProductMoney then applies per-type layout tweaks, fills prices from the poster's product
 * info, lets the coupon activity override that, and finally hides the divider line unless both of
 * its neighbours are shown.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.ProductPosterInfoVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.StringUtils
import com.bridalix.arch.utils.LoggerUtil

import kotlin.math.roundToInt

/**
 * Only a two-argument constructor exists; with a null AttributeSet nothing is inflated and the
 * size fields keep their defaults.
 */
class ProductMoneyView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context, attrs
) {
    private var isCenter = false
    /**
     * Defaults apply only when attrs is null; otherwise getDimensionPixelOffset returns the
     * attribute in pixels, or the same number as a raw pixel fallback.
     */
    private var moneyLabelSize = 18
    /**
     * 价格数字字体大小
     */
    private var moneySize = 30
    /**
     * 划线价格字体大小
     */
    private var dropSize = 12
    /**
     * Size of the enlarged seckill price span: for type 230 it is used as pixels plus 8, for other
     * types it is passed through dip2px as if it were dp.
     */
    private var secondMoneySize = 16
    private var TAG = "ProductMoneyView"

    /**
     * 合成图的类型
     */
    private var composeType = 210


    init {
        init(context, attrs)
    }
    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls here and in setProductMoney resolve against them.
     */
    private fun init(
        context: Context,
        attrs: AttributeSet?
    ) {
        if (attrs == null) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.tsv_product_money_view_layout, this, true)
        // The TypedArray is read completely before recycle at the end; no attribute may be read
        // after that call.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProductMoneyView)
        isCenter = array.getBoolean(R.styleable.ProductMoneyView_isCenter, false)
        moneyLabelSize =
            array.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneyLabelSize, 18)
        moneySize =
            array.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneySize, 30)
        dropSize =
            array.getDimensionPixelOffset(R.styleable.ProductMoneyView_dropSize, 12)
        secondMoneySize =
            array.getDimensionPixelOffset(R.styleable.ProductMoneyView_secondMoneySize, 16)
        composeType = array .getInt(R.styleable.ProductMoneyView_composeType, 210)

        // Only type 230 overrides text sizes; 210 and 220 keep the sizes from the XML layout. The
        // drop size is shared by the seckill label, tag price, saving, time description and group
        // label, while the currency label and price number get their own sizes.
        if (composeType == 230){
            findViewById<TextView>(R.id.protrude_product_skill_text).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                dropSize.toFloat()
            )
            findViewById<TextView>(R.id.protrude_product_drop_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())
            findViewById<TextView>(R.id.protrude_product_economical_price).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                dropSize.toFloat()
            )
            findViewById<TextView>(R.id.protrude_product_time_desc).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                dropSize.toFloat()
            )

            findViewById<TextView>(R.id.protrude_product_compose).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                dropSize.toFloat()
            )

            findViewById<TextView>(R.id.protrude_product_sell_price_label).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                moneyLabelSize.toFloat()
            )
            findViewById<TextView>(R.id.protrude_product_sell_price).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                moneySize.toFloat()
            )
        }
        array.recycle()
    }


    /**
     * 按合成图类型（210/220/230）显示价格、划线价及营销活动信息
     */
    fun setProductMoney(forwardProductVO: ForwardProductVO?) {
        // A null argument leaves every child view as it was.
        if (forwardProductVO == null) {
            return
        }
        // Tab type 3 switches pricing to the add-price mode below and keeps the coupon activity
        // block from changing any view.
        val tabType: Int = forwardProductVO.getSelectForwardType()
        val protrudeProductComposePriceLine: ImageView = findViewById(
            R.id.protrude_product_compose_price_line
        )
        // The cast requires the divider's parent in the layout to be a LinearLayout; any other
        // parent throws ClassCastException here.
        val protrudeProductComposePriceLineParams =
            protrudeProductComposePriceLine.layoutParams as LinearLayout.LayoutParams

        // These per-type layout changes are never reverted, so repeat calls reapply the same
        // values; type 220 gets none of them.
        if (composeType == 230) {
            findViewById<ConstraintLayout>(R.id.protrude_product_money_cl)
                .setBackgroundColor(context.resources.getColor(R.color.tsv_color_f0f0f0))
             // Hidden here, but the product section below can make the saving label visible again
             // when a saving exists.
             findViewById<TextView>(R.id.protrude_product_economical_price).visibility = GONE

            protrudeProductComposePriceLineParams.bottomMargin = DisplayUtils.dip2px(context, 1f)
            protrudeProductComposePriceLine.layoutParams =
                protrudeProductComposePriceLineParams

            findViewById<LinearLayout>(R.id.protrude_product_money_ll).setPadding(0,  DisplayUtils.dip2px(context, 5f),  0,  DisplayUtils.dip2px(context, 5f))

        } else if (composeType == 210){
            val protrudeProductMoneyLL: LinearLayout = findViewById(
                R.id.protrude_product_money_ll
            )
            val protrudeProductMoneyLLParams = protrudeProductMoneyLL.layoutParams as ConstraintLayout.LayoutParams
            // -1 equals ConstraintLayout.LayoutParams.UNSET, removing the right-to-right
            // constraint from the price row.
            protrudeProductMoneyLLParams.rightToRight = -1
            protrudeProductMoneyLL.layoutParams = protrudeProductMoneyLLParams

        }
        val poster: ProductPosterInfoVO? = forwardProductVO.getPosterInfo()
        if (poster != null) {
            val productInfo = poster.getProductInfo()
            if (productInfo != null) {
                // Prices arrive in hundredths, so 12990 becomes 129.9.
                var sellPrice:Double = productInfo.getPrice() / 100.0

                // The saving defaults to the product's own save price and is recomputed only for
                // tab type 3.
                var salePrice = productInfo.getSavePrice() / 100.0
                if (tabType == 3) {

                    var addPrice:Double = 0.0

                    // A ratio is a percentage of the current selling price rounded to a whole
                    // unit: 15 on a price of 80.0 gives 15 / 100 * 80 = 12.0, so 12.0 is added.
                    if (productInfo.getAddPriceType() === 0) { // 金额
                        addPrice = productInfo.getAddPrice().toDouble()
                    } else { // 比例

                        addPrice = (productInfo.getAddPrice() / 100.0 * sellPrice).roundToInt().toDouble()
                    }

                    // The raised price is capped at the tag price and the saving becomes tag minus
                    // selling price: tag 10000 (100.0) with 80.0 + 12.0 gives 92.0 and a saving of
                    // 8.0, while 80.0 + 30.0 is capped to 100.0, leaving a saving of 0.0 that
                    // hides the saving label further down.
                    sellPrice += addPrice
                    if (sellPrice > (productInfo.getTagPrice() / 100.0)) {
                        sellPrice = productInfo.getTagPrice() / 100.0
                    }
                    if (sellPrice > productInfo.getTagPrice().toDouble() / 100.0) {
                        sellPrice = productInfo.getTagPrice().toDouble()/100.0
                    }
                    salePrice = (productInfo.getTagPrice().toDouble()/100.0 - sellPrice)
                    // In tab type 3 the seckill label and time description are hidden regardless
                    // of any coupon activity, because the activity block is skipped for this tab.
                    findViewById<TextView>(
                        R.id.protrude_product_skill_text
                    ).visibility = GONE
                    findViewById<TextView>(
                        R.id.protrude_product_time_desc
                    ).visibility = GONE
                }
                findViewById<TextView>(R.id.protrude_product_sell_price).text =
                    StringUtils.getNum2Decimal(sellPrice)

                findViewById<TextView>(R.id.protrude_product_drop_price).text =
                    StringUtils.getNum2Decimal(productInfo.getTagPrice().toDouble() / 100.0)
                // OR-ing the flag keeps the existing paint flags, and repeat calls leave the
                // strike-through set.
                findViewById<TextView>(R.id.protrude_product_drop_price).paint
                    .flags = findViewById<TextView>(R.id.protrude_product_drop_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                LoggerUtil.i(TAG, "isSecondKillOld--->" + forwardProductVO.isSecondKillOld)
                // Exact comparison with 0.0: the saving label shows only for a non-zero saving and
                // when isSecondKillOld is false.
                if (salePrice == 0.0 || forwardProductVO.isSecondKillOld) {
                    findViewById<TextView>(
                        R.id.protrude_product_economical_price
                    ).visibility = GONE
                } else {
                    findViewById<TextView>(
                        R.id.protrude_product_economical_price
                    ).visibility = VISIBLE
                    findViewById<TextView>(
                        R.id.protrude_product_economical_price
                    ).text =
                        "省 ¥" + StringUtils.getNum2Decimal(salePrice)
                }
                // A combination count above 1 shows "N件一组" together with the divider; a count of 1
                // or less hides both.
                if (productInfo.getCombinationNum() > 1) {
                    findViewById<TextView>(R.id.protrude_product_compose).text =
                        productInfo.getCombinationNum().toString() + "件一组"
                    findViewById<TextView>(
                        R.id.protrude_product_compose
                    ).visibility =
                        VISIBLE
                    findViewById<ImageView>(
                        R.id.protrude_product_compose_price_line
                    )
                        .visibility = VISIBLE
                } else {
                    findViewById<TextView>(R.id.protrude_product_compose).visibility = GONE
                    findViewById<ImageView>(
                        R.id.protrude_product_compose_price_line
                    )
                        .visibility = GONE
                }
            }
            // Hot-product image, time state and original-price views are hidden first, so only the
            // coupon branch that matches reveals them; a null activity hides them and changes
            // nothing else.
            if (poster.getCouponInfo() != null && poster.getCouponInfo().getBaseCouponActivityInfo() != null) {

                val activityInfo = poster.getCouponInfo().getBaseCouponActivityInfo()
                findViewById<ImageView>(
                    R.id.hot_explosive_products
                ).visibility = GONE
                findViewById<TextView>(
                    R.id.product_time_state_tv
                ).visibility = GONE
                findViewById<TextView>(
                    R.id.protrude_product_origin
                ).visibility = GONE
                findViewById<TextView>(
                    R.id.protrude_product_origin_price
                ).visibility = GONE
                // For every tab except 3, the group label, divider, saving and time description
                // are hidden, overriding what the product section set.
                if (activityInfo != null && tabType != 3) {
                    findViewById<ImageView>(R.id.protrude_product_compose_price_line).visibility =
                        GONE
                    findViewById<TextView>(R.id.protrude_product_compose).visibility = GONE
                    findViewById<TextView>(R.id.protrude_product_economical_price).visibility =
                        GONE
                    val protrudeProductTimeDesc: TextView =
                        findViewById(R.id.protrude_product_time_desc)
                    protrudeProductTimeDesc.visibility = GONE
                    // Type 10 is the seckill activity. Status 1 shows the seckill label and swaps
                    // in the coupon price; type 230 then shows the activity message, other types
                    // show the product's own price beside the origin label. Statuses other than 0
                    // and 1 hide nothing further and set no text.
                    if (activityInfo.getCouponType() === 10) {

                        if (activityInfo.getStatus() === 1) {
                            findViewById<TextView>(R.id.protrude_product_skill_text).visibility =
                                VISIBLE
                            findViewById<TextView>(R.id.protrude_product_sell_price).text =
                                StringUtils.getNum2Decimal(activityInfo.getCouponPrice().toDouble() / 100.0)
                            if (composeType == 230) {
                                protrudeProductTimeDesc.visibility = VISIBLE
                                protrudeProductTimeDesc.text = activityInfo.getMessage()
                            } else if (productInfo != null) {
                                findViewById<TextView>(
                                    R.id.protrude_product_origin
                                ).visibility =
                                    VISIBLE
                                findViewById<TextView>(
                                    R.id.protrude_product_origin_price
                                ).visibility =
                                    VISIBLE
                                findViewById<TextView>(
                                    R.id.protrude_product_origin_price
                                ).text =
                                    StringUtils.getNum2Decimal(productInfo.getPrice() / 100.0)
                            }
                        } else if (activityInfo.getStatus() == 0) {
                            // With status 0, a product status of 1 outside type 230 gives the same
                            // label and coupon price as status 1; every other case builds a time
                            // description instead.
                            if (productInfo?.getStatus() == 1 && composeType != 230
                            ) {
                                findViewById<TextView>(R.id.protrude_product_skill_text).visibility = VISIBLE
                                findViewById<TextView>(R.id.protrude_product_sell_price).text =
                                    StringUtils.getNum2Decimal(activityInfo.getCouponPrice().toDouble() / 100.0)
                            } else {
                                var timeDesc: String
                                // Types 210 and 220 show only the seckill price text; 230 prefixes
                                // the activity message and recolours the description.
                                if (composeType == 210 || composeType == 220) {
                                    timeDesc =
                                        "秒杀价 ¥" + StringUtils.getNum2Decimal(activityInfo.getCouponPrice().toDouble() / 100.0)
                                } else {
                                    timeDesc =
                                        activityInfo.getMessage() + "秒杀价 ¥" + StringUtils.getNum2Decimal(
                                            activityInfo.getCouponPrice().toDouble() / 100.0
                                        )
                                    protrudeProductTimeDesc.setTextColor(context.resources.getColor(R.color.tsv_color_FF2177))
                                }
                                // The enlarged span starts three characters after the match, at
                                // the space before ¥: for "秒杀价 ¥…" the index is 0 and the span
                                // starts at 3, and a four-character message moves both by four.
                                // The size is secondMoneySize + 8 pixels for 230 (16 gives 24) and
                                // secondMoneySize dp converted to pixels otherwise.
                                val index =
                                    timeDesc.indexOf("秒杀价 ¥", 0, false)
                                val spannableTimeDesc = StringUtils.getSpannableNoThroughString(
                                    timeDesc, index + 3, timeDesc.length, if (composeType == 230) secondMoneySize + 8 else DisplayUtils.dip2px(
                                        context,
                                        secondMoneySize.toFloat()
                                    )
                                )
                                protrudeProductTimeDesc.visibility = VISIBLE
                                protrudeProductTimeDesc.text = spannableTimeDesc
                            }
                        }
                    } else if ((activityInfo.getCouponType() === 20
                                || activityInfo.getCouponType() === 21)
                    ) {
                        // Types 20 and 21 pick different hot-product images for every compose
                        // type, but only 230 makes the image and activity message visible; for 210
                        // and 220 the image stays hidden from the reset above.
                        if (composeType == 230) {
                            findViewById<ImageView>(
                                R.id.hot_explosive_products
                            ).visibility =
                                VISIBLE
                            protrudeProductTimeDesc.visibility = VISIBLE
                            protrudeProductTimeDesc.text = activityInfo.getMessage()
                        }

                        if (activityInfo.getCouponType() === 20) {
                            findViewById<ImageView>(
                                R.id.hot_explosive_products
                            ).setImageResource(
                                R.drawable.explosive_products
                            )
                        } else if (activityInfo.getCouponType() === 21) {
                            findViewById<ImageView>(
                                R.id.hot_explosive_products
                            ).setImageResource(
                                R.drawable.supper_explosive_products
                            )
                        }
                        // The coupon price replaces the selling price for both hot-product types.
                        findViewById<TextView>(R.id.protrude_product_sell_price).text =
                            StringUtils.getNum2Decimal(activityInfo.getCouponPrice().toDouble() / 100.0)
                    } else if (activityInfo.getCouponType() === 30 || activityInfo.getCouponType() === 31) {
                        // Types 30 and 31 show the time state text for every compose type; a
                        // whole-store activity prefixes "全场" to the type message, otherwise the
                        // type message stands alone.
                        if (composeType == 230) {
                            protrudeProductTimeDesc.visibility = VISIBLE
                            protrudeProductTimeDesc.text = activityInfo.getMessage()
                        }

                        var timeStateDesc = ""
                        if (activityInfo.isNPieceXPriceWhole()) {
                            timeStateDesc = "全场"
                        }
                        timeStateDesc =
                            timeStateDesc + activityInfo.getTypeMessage()
                        val productTimeStateTV: TextView =
                            findViewById(R.id.product_time_state_tv)
                        productTimeStateTV.visibility = VISIBLE
                        productTimeStateTV.text = timeStateDesc
                    }
                }
            }

            // The divider stays visible only when both the saving and the group label are visible;
            // this check is skipped when the poster is null.
            if (findViewById<TextView>(
                    R.id.protrude_product_economical_price
                ).visibility == GONE || findViewById<TextView>(
                    R.id.protrude_product_compose
                ).visibility == GONE
            ) {
                findViewById<ImageView>(R.id.protrude_product_compose_price_line)
                    .visibility = GONE
            }
        }
    }
}
