package com.velvovio.ui.xd.entity.akc

import androidx.annotation.Keep
import com.velvovio.ui.model.ShareResponseVO
import com.velvovio.ui.xd.entity.IAbs

/**
 * shareResponseVO is non-null while shareUrl and miniShareUrl are nullable, so implementations
 * must always supply one. An imageType of -1 marks a preview image.
 */
@Keep
interface INXLiveInfo: IAbs{

    var cn : Int

    /**
     * 开始时间 , 开始: 14:55
     */
    val timeMessage: String?

    /**
     * 商品图片类型
     * 1 普通图文      5秒杀（结束状态）      9倒计时（结束状态）
     * 2 拼单（单件x折）      6秒杀（倒计时）     10倒计时（未开始）
     * 3 多件x元      7秒杀（结束状态）      11倒计时（倒计时）
     * 返回-1为预告商品图片
     */
    val imageType: Int;

    /**
     * 直播类型
     */
    val typeMessage : String?

    /**
     * 商品最低价
     */
    val minPrice : Double

    /**
     * 风格数量
     */
    val styleNumber : Int

    /**
     * 特权价格
     */
    val couponPrice : Double

    /**
     * 券状态
     * 0 不可领券
     * 1 满足领券条件
     * 2 满足领券数量
     * 3 不在领券时间
     */
    val couponStatus : Int

    /**
     * 分享信息
     */
    val shareResponseVO : ShareResponseVO

    /**
     * 商品信息
     */
    val productPics : List<ProductInfo>?

    /**
     * 直播宣传图
     */
    val activityPics : List<String>?

    val shopLogo : String?

    val shopName : String?

    val brandLogUrl : String?

    val brandName : String?

    val appletsLinkPic : String?

    val shareUrl : String?

    val miniShareUrl : String?

    /**
     * 判断拼多件是否是N件一口价
     */
    val isNPieceXPriceWhole : Boolean

    /**
     * Nullable, unlike the inherited non-null forwardType, so readers must handle a missing value.
     */
    val activityForwardMode : Int?
}
