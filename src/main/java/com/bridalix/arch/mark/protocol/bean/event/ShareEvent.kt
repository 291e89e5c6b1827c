/*
 * Collects the details of one share action in nullable fields and, when eventData is called,
 * copies them into a key-value map under fixed snake_case keys. The event name handed to AbsEvent
 * is "share". A caller creates the event from explicit MarkPageArgs or from a Context, assigns the
 * public fields it knows, and leaves the rest null. Nothing here validates or clears a field, so
 * an instance reports whatever was last assigned, and unset fields still reach the map as null
 * entries.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * Open, so other classes can extend it; it passes itself as AbsEvent's type argument.
 */
open class ShareEvent : AbsEvent<ShareEvent> {

    /**
     * 分享时机
     */
    var shareT: Long? = null

    /** 分享对象（活动、商品）、形式（海报、链接）、平台（微信好友/群…）与控件类型 */
    var shareObject: String? = null
    var shareForm: String? = null
    var sharePlatform: String? = null
    var controlType: String? = null

    /**
     * 点击位置：有声卡消息-1；私信-2；弹窗-3；Push-4；佣金余额-5；导航栏消息-6
     */
    var chooseType: String? = null

    /**
     * 分天/分享类型：cardMessage=有声名片消息；appChat=app内私信；dialog=弹窗；push=Push；commissionBalance=佣金余额；navigationBar=导航栏消息
     */
    var shareType: String? = null

    /***
     * openRedPaper=打开红包；usePacket=使用红包；clickResource=点击资源位；openQuotation&share=查看行情和分享；enterLive=进入直播间；signInPacket=使用签到红包；buyPacket=使用购买红包
     */
    var shareMethod: String? = null//分享方式（待定，有些不确定）

    private var clickActivityId: String? = null

    var clickProductId: String? = null

    var clickMarketId: String? = null

    var clickLiveStatus: String? = null

    var clickLiveNo: String? = null

    private var clickCouponsId: String? = null

    var clickTagId: String? = null

    /***
     * wechatFriend/friendCircle/qRCode/copyLink/forward/wechatWork/WecahtOfficialAccounts
     */
    var shareChannel: String? = null

    /**
     * saveToPhone=保存手机 ； savePicture=保存图片
     */
    var shareSetting: String? = null

    /**
     * image=图片；miniProgram = 小程序；live =分享直播间 ；
     * cardImage = 有声名片图片；
     * cardMini = 有声名片小程序
     */
    private var imgType: String? = null

    private var isSuccess: Boolean? = null

    private var reason: String? = null

    private var rank: Int? = null

    var liveNo: String? = null

    private var liveStatus: String? = null

    var tabName: String? = null

    var activityId: String? = null

    private var marketId: String? = null

    private var productId: String? = null

    private var brandId: String? = null

    private var materialId: String? = null

    private var nums: Int? = null

    private var shareUrl: String? = null

    private var soulMessageId: String? = null

    private var soulMessageType: String? = null

    private var trademarkId: String? = null

    private var trademarkName: String? = null

    private var operateType: String? = null

    private var frontLiveCtgryOneName: String? = null

    private var frontLiveCtgryOneId: String? = null

    private var backLiveCtgryOneName: String? = null

    private var backLiveCtgryOneId: String? = null

    private var activityName: String? = null

    private var productName: String? = null

    private var productPrice: Double? = null

    private var productCommission: Double? = null

    private var productBSettlPrice: Double? = null

    private var marketName: String? = null

    private var marketType: String? = null

    private var liveName: String? = null

    private var liveType: String? = null

    private var materialName: String? = null

    private var materialType: String? = null

    private var couponsId: String? = null

    private var couponsName: String? = null

    private var couponsType: String? = null

    private var isSecondKill: Boolean? = null

    // 是否是高佣
    private var isHighCommission: Boolean? = null


    /**
     * 牛西折扣
     */
    private var NXDiscount: String? = null

    private var liveProductStatus: String? = null


    /**
     * 商品分享
     */
    //用户信息
    private var sCode: String? = null

    //分享名称
    private var shareName: String? = null

    //分享数量
    private var shareNum: Int? = null

    //分类id
    private var categoryId: String? = null

    /**
     * Passes the fixed name "share" and the page arguments, which may be null, to AbsEvent; how a
     * null argument is handled is decided there.
     */
    constructor(arg: MarkPageArgs?) : super("share", arg)

    /**
     * Delegates to the MarkPageArgs constructor with whatever context.getPageArgs() returns, so
     * both ways of building the event end in the same super call with the same name.
     */
    constructor(context: Context) : this(context.getPageArgs())

    /**
     * Writes all 62 keys on every call, whether or not the field was set, and overwrites any
     * entries already in data under the same keys, including with null.
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        data["share_object"] = shareObject
        data["share_form"] = shareForm
        data["share_platform"] = sharePlatform
        data["control_type"] = controlType
        data["activity_id"] = activityId
        data["market_id"] = marketId
        data["live_status"] = liveStatus
        data["live_no"] = liveNo
        data["tab_name"] = tabName
        data["share_type"] = shareType
        data["share_method"] = shareMethod
        data["click_activity_id"] = clickActivityId
        data["click_product_id"] = clickProductId
        data["click_market_id"] = clickMarketId
        data["click_live_status"] = clickLiveStatus
        data["click_live_no"] = clickLiveNo
        data["click_coupons_id"] = clickCouponsId
        data["click_tag_id"] = clickTagId
        data["share_channel"] = shareChannel
        data["share_setting"] = shareSetting
        // shareT goes in as a Long or null with no formatting, so the map value keeps the field's
        // type; the Double price fields below are passed the same way.
        data["share_t"] = shareT
        data["img_type"] = imgType
        data["is_success"] = isSuccess
        data["reason"] = reason
        data["rank"] = rank
        data["choose_type"] = chooseType
        data["product_id"] = productId
        data["brand_id"] = brandId
        data["material_id"] = materialId
        data["nums"] = nums
        data["share_url"] = shareUrl

        data["soul_message_id"] = soulMessageId
        data["soul_message_type"] = soulMessageType
        data["trademark_id"] = trademarkId
        data["trademark_name"] = trademarkName

        data["operate_type"] = operateType

        data["front_live_ctgry_one_name"] = frontLiveCtgryOneName
        data["front_live_ctgry_one_id"] = frontLiveCtgryOneId
        data["back_live_ctgry_one_name"] = backLiveCtgryOneName
        data["back_live_ctgry_one_id"] = backLiveCtgryOneId

        data["activity_name"] = activityName
        data["product_name"] = productName
        data["product_price"] = productPrice
        data["product_commission"] = productCommission
        // The key keeps the field's abbreviation; like product_price and product_commission, it
        // carries a Double and not a formatted string.
        data["product_b_settl_price"] = productBSettlPrice
        data["market_name"] = marketName
        data["market_type"] = marketType
        data["live_name"] = liveName
        data["live_type"] = liveType
        data["material_name"] = materialName
        data["material_type"] = materialType
        data["coupons_id"] = couponsId
        data["coupons_name"] = couponsName
        data["coupons_type"] = couponsType
        // The key "is_seckill" is not derived from the field name isSecondKill. Keys are string
        // literals, so renaming a field never changes its key, and a key can only be changed here.
        data["is_seckill"] = isSecondKill
        data["is_high_commission"] = isHighCommission

        // Unlike the lowercase keys around it, this key keeps the mixed-case spelling
        // "N_X_discount", so exact key matching sees it in that form.
        data["N_X_discount"] = NXDiscount

        data["live_product_status"] = liveProductStatus

        data["s_code"] = sCode
        data["share_name"] = shareName
        data["share_num"] = shareNum
        data["category_id"] = categoryId
    }

    /**
     * Declared empty, but it still gives the class a ShareEvent.Companion object that companion
     * extension functions can target.
     */
    companion object
}
