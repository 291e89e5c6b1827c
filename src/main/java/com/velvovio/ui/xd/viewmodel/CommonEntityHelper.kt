/*
 * Stateless static helpers turn product price, coupon, time-state and live-stream entities into
 * display strings and visibility flags. Coupon type and status codes pick the case: 10 with status
 * 0 or 1, 20 and 21, and 30 and 31 each lead to different text. Null input mostly falls back to
 * "", "--", null or false. A few flags are built from others: the compose line needs both the
 * save-price and compose checks, and the time-state image flag is the negation of the text flag.
 */
package com.velvovio.ui.xd.viewmodel

import android.text.TextUtils

import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.xd.entity.ICouPon
import com.velvovio.ui.xd.entity.ILiveInfo
import com.velvovio.ui.xd.entity.IProductPrice
import com.velvovio.ui.xd.entity.IProductTitle
import com.velvovio.ui.xd.entity.ITimeState
import com.velvovio.ui.xd.entity.akc.INXLiveInfo
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.StringUtils

class CommonEntityHelper {

    companion object {
        @JvmStatic
        fun getSavePriceDesc(savePrice: Double?): String {
            // Null and exactly 0.0 both give an empty string, so callers need no separate null
            // check.
            return savePrice?.takeIf { it != 0.0 }?.run { "省￥${StringUtils.getNum2Decimal(this)}" }.orEmpty()
        }
        @JvmStatic
        fun isSavePriceDescVisible(data: IProductPrice?) = data?.run { couponType?.takeIf { it > 0 }?.run { false } ?: (savePrice != 0.0) } ?: true

        @JvmStatic
        fun isProductLabelVisible(data: IProductTitle?) = data?.productLabel?.run { this == 1 || this == 2 } ?: false

        // region 主卖价
        /**
         * 主卖价：新秒杀10（状态1）、20、21 取优惠券价，其余取售价
         */
        @JvmStatic
        fun getSellerPrice(data: IProductPrice?): String {
            // Coupon price is used only when couponPrice is non-null and the type is 10 with
            // status 1, or 20, or 21. For example, type 10 with status 0 falls through to price,
            // and a null price gives "--".
            data?.let {
                it.couponPrice?.let {
                    if (data.couponType == 10 && data.couponStatus == 1) {
                        return StringUtils.getNum2Decimal(data.couponPrice)
                    } else if (data.couponType == 20) {
                        return StringUtils.getNum2Decimal(data.couponPrice)
                    } else if (data.couponType == 21) {
                        return StringUtils.getNum2Decimal(data.couponPrice)
                    }
                }
                return it.price?.run { StringUtils.getNum2Decimal(it.price) } ?: "--"
            }
            return "--"
        }

        @JvmStatic
        fun getDropPriceDesc(dropPrice: Double?): String {
            return when (dropPrice) {
                null -> "--"
                else -> "${StringUtils.getNum2Decimal(dropPrice)}"
            }
        }
        //endregion

        // region 秒杀价
        /**
         * 秒杀价：只在优惠券进行中才显示
         */
        @JvmStatic
        fun isSecondKillDescVisible(data: IProductPrice?): Boolean {
            data?.let {
                if (data.couponType != 10) {
                    return false
                }
                // Type 10 with status 1 is the only true case, the counterpart of
                // isTimeDescVisible's status 0.
                return data.couponStatus == 1
            }
            return false
        }
        //endregion

        // region 几件几组价格
        @JvmStatic
        fun isComposeVisible(composeNumber: Int?): Boolean {
            // A group of one is not shown: 1 or null gives false, 2 gives true.
            return composeNumber?.let{ it > 1 } ?: false
        }

        @JvmStatic
        fun getComposeDesc(composeNumber: Int?): String {
            // Accepts 1 even though isComposeVisible needs more than 1, so the text can exist
            // while its flag is false.
            return composeNumber?.takeIf { it > 0 }?.let{ "${it}件一组" }.orEmpty()
        }

        @JvmStatic
        fun isComposeLineVisible(data: IProductPrice?): Boolean {
            // Null data gives false: isSavePriceDescVisible(null) is true but
            // isComposeVisible(null) is false.
            return isSavePriceDescVisible(data) && isComposeVisible(data?.composeNumber)
        }
        //endregion

        //region 新秒杀时间描述
        @JvmStatic
        fun isTimeDescVisible(data: IProductPrice?)=data?.run {
            data.couponType == 10 && data.couponStatus == 0
        } ?:false

        @JvmStatic
        fun getTimeDesc(data: IProductPrice?) = if(data == null || data.couponPrice == null || data.couponType != 10 || data.couponStatus != 0) {
            null
        } else {
            "秒杀价 ¥${StringUtils.getNum2Decimal(data.couponPrice)}".run {
                // indexOf finds the prefix at 0, so the span runs from index 3 to the end of the
                // string, covering " ¥" and the amount, with 16sp converted to px as the size
                // argument.
                StringUtils.getSpannableNoThroughString(this,indexOf("秒杀价 ¥",0,false)+3,length,DisplayUtils.sp2px(MXApp.getContext(),16f))
            }
        }
        //endregion

        //region 优惠券时间状态描述
        @JvmStatic
        fun isTimeStateTVVisible(data : IProductPrice?) = data?.run {
            // Same 30/31 check as the ITimeState overload, for price entities.
            data.couponType == 30 || data.couponType == 31
        } ?: false

        @JvmStatic
        fun isTimeStateTVVisible(data: ITimeState?) = data?.run {
            data.couponType == 30 || data.couponType == 31
        } ?: false

        @JvmStatic
        fun isTimeStateIVVisible(data: ITimeState?) = !isTimeStateTVVisible(data)

        @JvmStatic
        fun getTimeStateDesc(data: ITimeState?): String? {
            data?.let {
                // A null or non-positive couponType selects timeMessage; a positive one selects
                // message.
                return if(data.couponType == null || data.couponType!! <= 0) {
                    data.timeMessage
                } else {
                    data.message
                }
            }
            return null
        }

        @JvmStatic
        fun getTimeState(data: IProductPrice?)= data?.run {
            if (data.couponType == 30 || data.couponType == 31) {
                // A null typeMessage also ends up as "" through the trailing elvis.
                data.typeMessage
            } else {
                ""
            }
        } ?:""
        //endregion

        //region 优惠券
        @JvmStatic
        fun getCouponPersonName(data: ICouPon?): String = data?.run {
            val name = this.couponPersonName
            when {
                // Names longer than 8 characters are cut to their first 8 and given an ellipsis; a
                // 10-character name shows 8 plus "...".
                name!!.length > 8 -> {
                    val username = name.substring(0,8)
                    "「$username...」给你发优惠券啦！"
                }
                else -> "「$name」给你发优惠券啦！"
            }
        } ?: ""

        @JvmStatic
        fun getCouponMoney(data: ICouPon?) = data?.run {
            // A null couponMoney gives "" rather than "--".
            data.couponMoney?.let { StringUtils.getNum2Decimal(this.couponMoney) } ?: ""
        } ?: ""
        //endregion

        //region 直播
        @JvmStatic
        fun getProductCount(count: Int?) = "${count}款商品"

        @JvmStatic
        fun getLiveMiniPrice(data: Double?): String = data?.takeIf { it > 0 }?.run { StringUtils.getNum2Decimal(this) } ?: "--"

        @JvmStatic
        fun getLiveTimeDesc(data: ILiveInfo?) = data?.run {
            // Branch order matters: a second-kill status of 0 or 1 overrides POP and liveStatus,
            // and POP overrides liveStatus.
            when {
                this.secondKillStatus == 0 || this.secondKillStatus == 1 -> "${data.message}"
                this.isPOP() -> "特卖进行中"
                this.liveStatus == 1 -> "${this.activityStartTime} 开始"
                this.liveStatus == 2 -> "${this.activityEndTime} 结束"
                else -> ""
            }
        } ?:""

        @JvmStatic
        fun getLiveSecondKillStatus(data: ILiveInfo?) = when (data?.secondKillStatus) {
                0 -> "秒杀预告"
                1 -> "限时秒杀"
                else -> ""
            }

        @JvmStatic
        fun isLiveSecondKillVisible(data: ILiveInfo?): Boolean {
            data?.let {
                if(data.secondKillStatus == 0 || data.secondKillStatus == 1) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isHeraldVisible(data: INXLiveInfo?): Boolean = data?.run { this.couponStatus == 1 } ?:false

        @JvmStatic
        fun getServerForYou(forwardName: String?) = if(TextUtils.isEmpty(forwardName)) {
            ""
        } else {
            forwardName?.run {
                // The cut is at 13 characters; the truncated form adds its suffix straight after
                // "...", while the short form puts a space before it.
                if(forwardName.length > 13) {
                    "${forwardName.substring(0,13)}...为您服务"
                } else {
                    "$forwardName 为您服务"
                }
            }
        }?:""

        @JvmStatic
        fun livePriceDesc(data: String?): String = data.orEmpty()

        @JvmStatic
        fun liveTimeDesc(data: String?): String = data.orEmpty()
        //endregion
    }
}
