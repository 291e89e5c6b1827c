/*
 * Catalogues the app's routable pages, pairing each route string with an AKCPageType that says
 * whether the page opens as Flutter, as React Native or as a native Rudolph route. Lookups by
 * route string drive the isFlutter and isRectNative checks. builder hands the page to AKCRouter,
 * which creates the IAKCPageStarter that takes arguments and starts it. Entries without an
 * explicit type default to rudolph.
 */
package com.bridalix.akc.protocol

import android.content.Context

import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.router.UriRouter

import com.bridalix.akc.protocol.AKCPageType.Companion.flutterActivity
import com.bridalix.akc.protocol.AKCPageType.Companion.rnActivity
import com.bridalix.akc.protocol.AKCPageType.Companion.rudolph
import com.bridalix.akc.protocol.router.AKCRouter

enum class AKCPage(val url: String, @AKCPageType val pageType: Int = AKCPageType.rudolph) {

    ActivityDetail("activity", flutterActivity),
    FlutterTest("test", flutterActivity),
    Application("application", flutterActivity),
    ApplicationDetail("applicationDetail", flutterActivity),
    PayOrder("payOrder", flutterActivity),
    ForwardHotChart("forwardHotChart", flutterActivity),
    New4StepOne("questionnaire", flutterActivity),
    New4StepTwo("completeQuestionnaire", flutterActivity),
    New4StepGuide("newGuide", flutterActivity),
    PersonalCenter("personalCenter", flutterActivity),
    BusinessCenter("businessCenter", flutterActivity),
    MaterialCenter("materialCenter", flutterActivity),
    MaterialCollection("materialCollection", flutterActivity),
    MaterialCollectionT("materialCollectionT", flutterActivity),
    MaterialDetail("materialDetail", flutterActivity),
    MaterialUser("materialUser", flutterActivity),
    GroupDetail("groupDetail", flutterActivity),
    CircleDetail("circleDetail", flutterActivity),
    SoulMessageList("soulMessageList", flutterActivity),
    Search("search", flutterActivity),
    BrandCenter("brandCenter", flutterActivity),
    ForwardActivity("forwardActivity", flutterActivity),
    ForwardProduct("forward_product", flutterActivity),
    CreditRank("creditRank", flutterActivity),
    VideoLink("videoLink", flutterActivity),
    SearchPicture("searchPicture", flutterActivity),
    CartList("cartList", flutterActivity),
    AddressList("addressList", flutterActivity),
    DialogContainer("dialogContainer", flutterActivity),
    /**
     * directBuy and virtualDirectBuy are each declared twice, once as Flutter here and once as
     * rudolph below. get returns the first match, so lookups by these strings yield the Flutter
     * entries.
     */
    VirtualDirectBuyFlutter("virtualDirectBuy", flutterActivity),
    DirectBuyFlutter("directBuy", flutterActivity),
    OrderPayFlutter("orderPay", flutterActivity),
    ShopCategories("shopCategories", flutterActivity),
    SearchSite("searchSite", flutterActivity),
    ShopInfo("shopInfo", flutterActivity),
    DeviceInfoFlutter("deviceInfo", flutterActivity),
    NotesDetail("notesDetail", flutterActivity),
    MaterialDraftDialog("materialDraftDialog", flutterActivity),
    MoreBrandDialog("moreBrandDialog", flutterActivity),

    WARMUP("warmUp", flutterActivity),
    GroupMaterialCreate("groupMaterialCreate", flutterActivity),
    CircleMaterialCreate("circleMaterialCreate", flutterActivity),

    HomeN("homeN", rnActivity),
    ProductPreview("productPreview", rnActivity),
    HotProducts("hotProducts", rnActivity),
    TransformLink("transformLink", rnActivity),
    GroupBuy("groupBuy", rnActivity),
    ShopHome("shopHome", rnActivity),
    ShopMicro("shopMicro", rnActivity),
    SecKillDetail("seckillDetail", rnActivity),
    CouponDetail("couponDetail", rnActivity),
    TopListPage("topListPage", rnActivity),
    ProfitAdditionalList("profitAdditionalList", rnActivity),
    FIT_DETAIL("fitDetail", rnActivity),
    MaterialDetailT("materialDetailT", rnActivity),
    SelectionPage("selectionPage", rnActivity),
    MaterialCreation("materialCreation", rnActivity),
    MaterialLibrary("materialLibrary", rnActivity),
    AttentionShopList("attentionShopList", rnActivity),
    MoreShopList("moreShopList", rnActivity),
    BrandAlliance("brandAlliance", rnActivity),
    InviteShopkeeper("inviteShopkeeper", rnActivity),
    ShopCollection("shopCollection", rnActivity),
    SelectiveForward("selective_forward", rnActivity),
    StudyTourHome("studyTourHome", rnActivity),
    MaterialMore("materialMore", rnActivity),
    ForwardCardDetail("forwardCardDetail", rnActivity),
    ForwardFloatingDialog("forwardFloatingDialog", rnActivity),
    MaterialProductDetail("materialProductDetail", rnActivity),
    PictureSearch("pictureSearch", rnActivity),
    ProductDetail("productDetail", rnActivity),
    AboutUs("aboutUs", rnActivity),
    VirtualPhone("virtualPhone", rnActivity),
    MaterialSeedPlan("materialSeedPlan", rnActivity),
    MaterialHomeV2("materialHomeV2", rnActivity),
    QuestionAnswer("questionAnswer", rnActivity),
    AuthUpdate("authUpdate", rnActivity),
    AuthInput("authInput", rnActivity),
    ConferenceV3("conferenceV3", rnActivity),
    FlashMessage("flashMessage", rnActivity),
    LiveTrailer("live_trailer", rnActivity),
    LotteryDialog("lotteryDialog", rnActivity),
    LiveLotteryDialog("liveLotteryDialog", rnActivity),
    CreateLotteryDialog("createLotteryDialog", rnActivity),
    LiveShareCouponDialog("liveShareCouponDialog", rnActivity),
    LiveCouponDialog("liveCouponDialog", rnActivity),
    LiveMoreDialog("liveMoreDialog", rnActivity),

    /**
     * This entry is reachable only by direct reference, since get resolves directBuy to
     * DirectBuyFlutter, which is declared earlier. As a rudolph page, its toString is /directBuy.
     */
    DirectBuy("directBuy", rudolph),

    VirtualDirectBuy("virtualDirectBuy", rudolph),
    ;

    companion object {

        /**
         * Matches case-insensitively in declaration order, so moving an entry can change which
         * page a shared route string resolves to. Null or blank input returns null without
         * scanning.
         */
        fun get(url: String?): AKCPage? {
            if (url.isNullOrBlank()) return null
            return values().firstOrNull { it.url.equals(url, true) }
        }

        /**
         * An unknown route gives a null type, which never equals rnActivity, so the result is
         * false rather than an error.
         */
        fun isRectNative(url: String?): Boolean {
            return get(url)?.pageType == rnActivity //RN跳转方式
        }

        /**
         * Follows the same rule as isRectNative, but the parameter is non-null; unknown routes
         * return false.
         */
        fun isFlutter(url: String): Boolean {
            return get(url)?.pageType == flutterActivity //flutter跳转方式
        }

    }

    /**
     * Only rudolph pages are rendered as a path with a leading slash, so DirectBuy becomes
     * /directBuy. Flutter and RN pages return the bare url, such as productDetail.
     */
    override fun toString(): String {
        return if (pageType == rudolph) {
            if (url.startsWith('/')) {
                url
            } else {
                "/$url"
            }
        } else {
            url
        }
    }

    /**
     * The routing choice is left to the starter that AKCRouter creates for this page, so callers
     * chain arguments before a start call.
     */
    fun builder(): IAKCPageStarter = AKCRouter.get().createPageStarter(this)

    /**
     * Unlike toString, this adds a leading slash for every page type, so calling it on a Flutter
     * page such as Search builds /search for the Rudolph router.
     */
    fun nativeBuilder(): UriRouter.Builder<*> {
        return Rudolph.builder(if (url.startsWith('/')) {
            url
        } else {
            "/$url"
        })
    }

    /**
     * Each overload builds a fresh starter with no arguments and starts it with no context, a
     * Context or a Fragment.
     */
    fun buildStart() = builder().start()

    fun buildStart(context: Context) = builder().start(context)

    fun buildStart(fragment: Fragment) = builder().start(fragment)

}
