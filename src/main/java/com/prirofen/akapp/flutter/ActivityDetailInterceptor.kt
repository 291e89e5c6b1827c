/*
 * Turns router paths into in-app navigation: each route method takes the extras the router
 * supplies, fills in defaults for missing values and opens an activity detail, product detail,
 * search, direct-buy or forwarding page. Detail and purchase routes pack their values into a
 * HashMap of page arguments. The forwarding routes, and selective forward, show a progress dialog
 * and then run a risk-user check. They only open the next page when the user is not flagged.
 * Forwarding with isOTC true can add a consent step, where a transparent RN dialog must return
 * authorization true before the forward runs. The single mProgressDialog field is shared by all
 * these flows, so showProgress is called before the asynchronous check and cancelProgress is the
 * first step of its callback.
 */
package com.prirofen.akapp.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import cn.altavik.android.rudolph.router.ActivityResultCallback

import com.prirofen.akapp.business.forward.ForwardHelper
import com.prirofen.akapp.constant.PageSource
import com.prirofen.akapp.router.RouterMethod
import com.prirofen.akapp.storage.ProductManager
import com.prirofen.akapp.utils.RiskUsersUtils
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.widget.dialog.ProgressDialog
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter
import com.bridalix.akc.protocol.router.AKCRouter
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.StringUtils

object ActivityDetailInterceptor {

    /**
     * 详情页
     */
    @Route("/live")
    @JvmStatic
    fun jumpOldActivityDetail(
        @Extra context: Context,
        @Extra id: String?,
        @Extra productId: String?,
        @Extra anchorPoint: Int?,
        @Extra liveNo: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra fromSource: Int?,
        @Extra businessType: Int?,
        @Extra marketName: String?,
        @Extra isShowAll: String?,
        @Extra queryType: String?,
        @Extra previousResourceType: String?,
        @Extra liveName: String?,
        @Extra liveStatus: String?,
    ) {
        // The "/live" path has no logic of its own; it hands every extra unchanged to the
        // "/activity" handler, so both paths behave the same.
        jumpActivityDetail2(
            context,
            id,
            productId,
            anchorPoint,
            liveNo,
            src,
            sid,
            fromSource,
            businessType,
            marketName,
            isShowAll,
            queryType,
            previousResourceType,
            liveName,
            liveStatus
        )
    }

    /**
     * 直播中&活动详情页
     * @param id 活动id
     * @param productId 与id都不为空时跳商品详情，否则跳活动详情
     * @param liveNo 直播房间号
     */
    @JvmStatic
    @JvmOverloads
    fun jumpActivityDetail(
        context: Context?,
        id: String?, productId: String? = null, anchorPoint: Int? = 0,
        liveNo: String? = null, src: String? = null, sid: String? = null,
        fromSource: Int? = 0, businessType: Int? = 0, marketName: String? = null,
        isShowAll: String? = null, queryType: String? = null, previousResourceType: String? = null,
        liveName: String? = null, liveStatus: String? = null
    ) {

        // A null context ends the call silently, because jumpActivityDetail2 takes a non-null
        // Context; no page opens and nothing is logged.
        context ?: return

        // Defaults from the signature (anchorPoint 0, fromSource 0, businessType 0, the rest null)
        // apply only when a caller omits an argument; @JvmOverloads generates the shorter Java
        // overloads that rely on them.
        jumpActivityDetail2(
            context,
            id,
            productId,
            anchorPoint,
            liveNo,
            src,
            sid,
            fromSource,
            businessType,
            marketName,
            isShowAll,
            queryType,
            previousResourceType,
            liveName,
            liveStatus
        )
    }

    /**
     * 详情页
     */
    @Route("/activity")
    @JvmStatic
    fun jumpActivityDetail2(
        @Extra context: Context,
        @Extra id: String?,
        @Extra productId: String?,
        @Extra anchorPoint: Int?,
        @Extra liveNo: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra fromSource: Int?,
        @Extra businessType: Int?,
        @Extra marketName: String?,
        @Extra isShowAll: String?,
        @Extra queryType: String?,
        @Extra previousResourceType: String?,
        @Extra liveName: String?,
        @Extra liveStatus: String?
    ) {
        // Any exception while building the arguments or starting either page is caught and logged,
        // so a bad route call never crashes the caller.
        try {
            //处理参数
            val map = HashMap<String, Any?>()
            // Nulls are swapped for "" or 0 so the map always carries a concrete value for these
            // keys; isShowAll and queryType below are stored as given and may be null.
            map["id"] = id ?: ""
            map["productId"] = productId ?: ""
            // Example: a route without anchorPoint gives anchorPoint null, which is stored here as
            // 0.
            map["anchorPoint"] = anchorPoint ?: 0
            map["liveNo"] = liveNo ?: ""
            map["src"] = src ?: ""
            map["sid"] = sid ?: ""
            map["fromSource"] = fromSource ?: 0
            map["businessType"] = businessType ?: 0
            map["marketName"] = marketName ?: ""
            // 渠道
            map["userChannel"] = AkcSettingsRouter.get().userChannel
            // The map is filled before the branch below, but only the activity-detail branch reads
            // it; the product-detail branch takes its values straight from the parameters.
            map["isShowAll"] = isShowAll
            map["queryType"] = queryType

            // Product detail needs both ids: with id "A1" and productId "P9" the else branch runs,
            // while id "A1" with productId "" or "  " counts as blank and opens activity detail.
            if (id.isNullOrBlank() || productId.isNullOrBlank()) {
                // previousResourceType, liveName and liveStatus are not put in the map, so this
                // page does not receive them.
                AKCRouter.get().jumpToNewActivityDetail(map)
            } else {
                // Only id, productId, previousResourceType, liveName and liveStatus are passed on
                // by position; every other argument is a fixed null or false. anchorPoint, liveNo,
                // src, sid and the other extras are not forwarded to product detail.
                RouterMethod.jumpProductDetail(
                    context, id, null, null, productId, null, false, null, null, false, false, null, false,
                    null, null, null, null, null, previousResourceType, liveName, liveStatus
                )
            }
        } catch (t: Exception) {
            // Logged under the jumpActivityDetail name because both entry points end up here.
            AKLog.e("ActivityDetailInterceptor", "jumpActivityDetail error...", t)
        }
    }

    /**
     * 选择性转发
     */
    @Route("/selective_forward")
    @JvmStatic
    fun jumpSelectiveForward(
        @Extra context: Context,
        @Extra fromPage: Int?,
        @Extra activityNo: String?,
        @Extra status: Int?,
        @Extra onlineProductCount: Int?,
        @Extra trailerContent: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra marketName: String?,
        @Extra bizInfo: String?
    ) {
        // The try only covers starting the risk check; code inside the callback runs whenever
        // RiskUsersUtils invokes it.
        try {
            MXLog.i("ActivityDetailInterceptor", "jumpSelectiveForward --->")
            // Shown before the risk check so the user sees progress while it runs; showProgress
            // does nothing if no usable current activity exists.
            showProgress()
            //转发赚钱风控拦截，风控页面
            RiskUsersUtils.getRiskUsers(context) {
                // Dismissed first, whatever the result, so the dialog never stays up after the
                // check answers.
                cancelProgress()
                // The callback value is the risk flag. Only a user who is not flagged (false) gets
                // the selective-forward page; a flagged user just gets the log line below.
                if (!it) {
                    RNActivityRouter.builder()
                        .params(Bundle().apply {
                            putString("src", src)
                            putString("bizInfo", bizInfo)
                        }).componentName(AKCPage.SelectiveForward.url)
                        .buildStart(context)
                }
                // Logs the risk result on both paths, whether or not the page was opened.
                AKLog.e("ActivityDetailInterceptor", "选择性转发isRiskUser:$${it}")
            }
        } catch (t: Exception) {
            AKLog.e("ActivityDetailInterceptor", "jumpSelectiveForward error...", t)
        }
    }

    /**
     * 搜索
     */
    @Route("/productSearch")
    @JvmStatic
    fun jumpSearchPage(
        @Extra context: Context,
        @Extra activityNo: String?
    ) {
        // Nothing here reads context; the search page is opened through RouterMethod alone.
        try {
            MXLog.i("ActivityDetailInterceptor", "jumpSearchPage ---> activityNo:" + activityNo)
            // The selected live id is stored first so it is already set when the search page
            // opens. A null activityNo is stored as "", not skipped.
            ProductManager.getInstance().setSelectLiveId(activityNo ?: "")
            // Started with null and false, so no extra search arguments come from this route
            // besides the stored live id.
            RouterMethod.search(null, false)
        } catch (t: Exception) {
            AKLog.e("ActivityDetailInterceptor", "jumpSearchPage error...", t)
        }
    }

    /**
     * 虚拟购买
     */
    @Route("/virtualDirectBuy")
    @JvmStatic
    fun virtualDirectBugPage(
        @Extra context: Context,
        @Extra productId: String?,
        @Extra selectSkuId: String?,
        @Extra activityId: String?,
        @Extra sisiLiveNo: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra loadPageCount: Int?
    ) {
        try {
            // The keys here become the page arguments. Strings default to "" and loadPageCount to
            // 0, so the page never gets null for these keys.
            val map = HashMap<String, Any?>()
            map["activityId"] = activityId ?: ""
            map["selectSkuId"] = selectSkuId ?: ""
            map["productId"] = productId ?: ""
            map["activityId"] = activityId ?: ""
            map["sisiLiveNo"] = sisiLiveNo ?: ""
            map["src"] = src ?: ""
            map["sid"] = sid ?: ""
            map["loadPageCount"] = loadPageCount ?: 0

            // The page is started from its builder with the map alone; the context parameter is
            // not used.
            AKCPage.VirtualDirectBuyFlutter.builder()
                .arguments(map).start()
        } catch (t: Exception) {
            AKLog.e("ActivityDetailInterceptor", "virtualDirectBugPage error...", t)
        }

    }

    /**
     * 直接购买
     */
    @Route("/directBuy")
    @JvmStatic
    fun directBugPage(
        @Extra context: Context,
        @Extra productId: String?,
        @Extra selectSkuId: String?,
        @Extra activityId: String?,
        @Extra sisiLiveNo: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra productCount: Int?,
        @Extra loadPageCount: Int?
    ) {
        try {
            // Same argument map as the virtual direct-buy route, plus productCount.
            val map = HashMap<String, Any?>()
            map["activityId"] = activityId ?: ""
            map["selectSkuId"] = selectSkuId ?: ""
            map["productId"] = productId ?: ""
            map["activityId"] = activityId ?: ""
            map["sisiLiveNo"] = sisiLiveNo ?: ""
            map["src"] = src ?: ""
            map["sid"] = sid ?: ""
            // A missing productCount becomes 1, not 0, so the page opens with one unit selected by
            // default.
            map["productCount"] = productCount ?: 1
            map["loadPageCount"] = loadPageCount ?: 0
            // This starts a different page from the virtual route, using the same map-based
            // builder call.
            AKCPage.DirectBuyFlutter.builder()
                .arguments(map).start()
        } catch (t: Exception) {
            AKLog.e("ActivityDetailInterceptor", "directBugPage error...", t)
        }
    }

    /**
     * 商品维度 转发
     */
    @Route("/forward_product")
    @JvmStatic
    fun jumpForwardProduct(
        @Extra context: Context,
        @Extra fromPage: Int?,
        @Extra activityNo: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra isRuralVitalization: Boolean?,
        @Extra productId: String?,
        @Extra liveNo: String?,
        @Extra ssLiveType: Int?,
        @Extra liveStatus: String?,
        @Extra pageFlag: Int?,
        @Extra marketName: String?,
        @Extra selectSkuId: String?,
        @Extra spuId: String?,
        @Extra trackExtra: String?,
        @Extra queryType: String?,
        @Extra sharePageId: String?,
        @Extra shareActivityId: String?,
        @Extra isOTC: Boolean?,
        @Extra contentExtra: String?,
        @Extra previousResourceType: String?,
        @Extra liveName: String?,
    ) {
        // The current activity is read once and captured; the consent dialog below is started on
        // it and returns its result through the callback.
        val activity = MXApp.getCurrentActivity()
        // The consent dialog is used only when isOTC is exactly true and a FragmentActivity is in
        // front. If isOTC is true but the current activity is null or not a FragmentActivity,
        // control goes to the else branch and forwards without consent.
        if (isOTC == true && activity != null && activity is FragmentActivity) {
            // Reads the current activity again, but startForResult below still uses the activity
            // captured above.
            if (MXApp.getCurrentActivity() != null) {
                RNTransparentActivityRouter.builder()
                    .componentName("forwardRemindDialog")
                    .startForResult(activity, object : ActivityResultCallback {
                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            if (resultCode == Activity.RESULT_OK) {
                                // The dialog's answer arrives as a Serializable Map under
                                // "ActivityResult". A missing extra or a value that is not a Map
                                // gives null, and nothing happens.
                                val resultMap = intent?.getSerializableExtra("ActivityResult") as? Map<*, *>
                                // The value must be a real Boolean; a string "true" or a missing
                                // key gives null and does not count as consent.
                                val authorizationSuccess = resultMap?.get("authorization") as? Boolean
                                // Any result other than RESULT_OK with authorization true, such as
                                // the user closing the dialog, ends the flow quietly with no
                                // forward and no log.
                                if (authorizationSuccess == true) {
                                    doForwardProduct(
                                        context,
                                        fromPage,
                                        activityNo,
                                        src,
                                        sid,
                                        isRuralVitalization,
                                        productId,
                                        liveNo,
                                        ssLiveType,
                                        liveStatus,
                                        pageFlag,
                                        marketName,
                                        selectSkuId,
                                        spuId,
                                        trackExtra,
                                        queryType,
                                        sharePageId,
                                        shareActivityId,
                                        isOTC,
                                        contentExtra,
                                        previousResourceType,
                                        liveName
                                    )
                                }
                            }
                        }
                    })
            }
        } else {
            // The non-OTC path, or the OTC path without a FragmentActivity, forwards at once. The
            // risk check inside doForwardProduct still runs.
            doForwardProduct(
                context,
                fromPage,
                activityNo,
                src,
                sid,
                isRuralVitalization,
                productId,
                liveNo,
                ssLiveType,
                liveStatus,
                pageFlag,
                marketName,
                selectSkuId,
                spuId,
                trackExtra,
                queryType,
                sharePageId,
                shareActivityId,
                isOTC,
                contentExtra,
                previousResourceType,
                liveName
            )
            // Returns right away, since the forward itself continues asynchronously inside
            // doForwardProduct.
            return
        }
    }

    /**
     * Shared by the direct and consent paths: it checks productId, runs the risk check with
     * progress shown, and then builds and launches the product forward.
     */
    private fun doForwardProduct(
        context: Context,
        fromPage: Int?,
        activityNo: String?,
        src: String?,
        sid: String?,
        isRuralVitalization: Boolean?,
        productId: String?,
        liveNo: String?,
        ssLiveType: Int?,
        liveStatus: String?,
        pageFlag: Int?,
        marketName: String?,
        selectSkuId: String?,
        spuId: String?,
        trackExtra: String?,
        queryType: String?,
        sharePageId: String?,
        shareActivityId: String?,
        isOTC: Boolean?,
        contentExtra: String?,
        previousResourceType: String?,
        liveName: String?
    ) {
        try {
            // A product forward needs a productId. Null or empty input is logged and returns
            // before any progress dialog appears, so no dialog is left to dismiss.
            if (StringUtils.isEmpty(productId)) {
                MXLog.i("ActivityDetailInterceptor", "jumpForwardProduct ---> productId == null")
                return
            }
            MXLog.i("ActivityDetailInterceptor", "jumpForwardProduct ---> productId:" + productId)
            // showProgress and cancelProgress work in pairs around the asynchronous risk check;
            // starting a second flow while one is pending reuses the dialog that is already
            // showing.
            showProgress()
            //转发赚钱风控拦截，风控页面
            RiskUsersUtils.getRiskUsers(context) {
                // Runs as soon as the risk result arrives, so the dialog goes away before any
                // forward page opens.
                cancelProgress()
                if (!it) {
                    // Tracking keys are added only when StringUtils.isEmpty reports a value; with
                    // src "s1" and sid null the map holds just src. The !! is safe because the
                    // check above excludes null.
                    val trackMap = HashMap<String, Any>()
                    if (!StringUtils.isEmpty(src)) {
                        trackMap["src"] = src!!
                    }
                    if (!StringUtils.isEmpty(sid)) {
                        trackMap["sid"] = sid!!
                    }

                    // The fromPage route parameter is not used here; the source is always
                    // PageSource.LIVE_DETAIL and the target is 10. Missing values default as
                    // follows: ssLiveType 0, pageFlag -1, isRuralVitalization false. The context
                    // is cast to Activity when the forward is launched.
                    ForwardHelper.create()
                        .setFromPage(PageSource.LIVE_DETAIL)
                        .setActivityNo(activityNo)
                        .setProductId(productId)
                        .setSelectSkuId(selectSkuId)
                        .setLiveNo(liveNo)
                        .setSsLiveType(ssLiveType ?: 0)
                        .setLiveStatus(liveStatus)
                        .setToPage(10)
                        .setTrackMap(trackMap)
                        .setFromPageFlag(pageFlag ?: -1)
                        .setRuralVitalization(isRuralVitalization ?: false)
                        .setMarketName(marketName)
                        .setSpuId(spuId)
                        .setTrackExtra(trackExtra)
                        .setQueryType(queryType)
                        .setSharePageId(sharePageId)
                        .setShareActivityId(shareActivityId)
                        .setIsOTC(isOTC)
                        .setContentExtra(contentExtra)
                        .setPreviousResourceType(previousResourceType)
                        .setLiveName(liveName)
                        .build().toForward(context as Activity)
                }
                // Logged whether or not the forward opened, with the productId and the risk flag
                // joined by ":".
                AKLog.e(
                    "ActivityDetailInterceptor", "活动详情，商品维度，转发赚钱" +
                            productId + ":" + it
                )
            }
        } catch (t: Exception) {
            AKLog.e("ActivityDetailInterceptor", "jumpForwardProduct error...", t)
        }
    }

    /**
     * Shared by every flow in this singleton, so it holds at most one dialog at a time across
     * selective, product and activity forwards.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Creates and shows a dialog only when none is tracked or the tracked one reports isDismss, so
     * repeated calls do not stack dialogs.
     */
    private fun showProgress() {
        val activity = MXApp.getCurrentActivity() ?: return
        if (activity.isFinishing) {
            return
        }
        // The field is replaced before the type check below, so it points to the new dialog even
        // when the current activity is not a FragmentActivity and nothing is shown.
        if (mProgressDialog == null || mProgressDialog?.isDismss == true) {
            mProgressDialog = ProgressDialog.newInstance("")
            // A fragment dialog needs a FragmentActivity's supportFragmentManager; any other
            // activity type gets no visible dialog.
            if (MXApp.getCurrentActivity() is FragmentActivity) {
                mProgressDialog?.show(
                    (MXApp.getCurrentActivity() as FragmentActivity).supportFragmentManager,
                    "ProgressDialog"
                )
            }
        }
    }

    /**
     * Only dismisses while the current activity exists and is not finishing; otherwise the field
     * is left unchanged for the next show or cancel call to deal with.
     */
    private fun cancelProgress() {
        val activity = MXApp.getCurrentActivity() ?: return
        if (activity.isFinishing) {
            return
        }
        // Acts only on a tracked dialog that is not already dismissed, so calling this twice is
        // harmless.
        if (mProgressDialog != null && mProgressDialog?.isDismss == false) {
            mProgressDialog?.dismissAllowingStateLoss()
            // Cleared so the next showProgress creates a new dialog instead of reusing this one.
            mProgressDialog = null
        }
    }

    /**
     * 转发赚钱
     */
    @Route("/forward_money")
    @JvmStatic
    fun jumpForwardMoney(
        @Extra context: Context,
        @Extra fromPage: Int?,
        @Extra activityNo: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra srcPage: Int?,
        @Extra businessType: Int?,
        @Extra marketName: String?,
        @Extra redPacket: Boolean?,
        @Extra activityAggregationNo: String?,
        @Extra trackExtra: String?,
        @Extra queryType: String?,
        @Extra sharePageId: String?,
        @Extra shareActivityId: String?,
        @Extra isOTC: Boolean?,
        @Extra liveName: String?,
        @Extra liveStatus: String?,
        @Extra previousResourceType: String?
    ) {
        // The "/forward_money" path hands all its extras unchanged to the "/forwardActivity"
        // handler, so both paths run the same OTC check and forward.
        jumpForwardActivity(
            context,
            fromPage,
            activityNo,
            src,
            sid,
            srcPage,
            businessType,
            marketName,
            redPacket,
            activityAggregationNo,
            trackExtra,
            queryType,
            sharePageId,
            shareActivityId,
            isOTC,
            liveName,
            liveStatus,
            previousResourceType
        )
    }

    /**
     * This is the activity-level forward. It follows the same consent rules as jumpForwardProduct:
     * the OTC dialog appears only for isOTC true with a FragmentActivity in front, and needs
     * authorization true.
     */
    @Route("/forwardActivity")
    @JvmStatic
    fun jumpForwardActivity(
        @Extra context: Context,
        @Extra fromPage: Int?,
        @Extra activityNo: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra srcPage: Int?,
        @Extra businessType: Int?,
        @Extra marketName: String?,
        @Extra redPacket: Boolean?,
        @Extra activityAggregationNo: String?,
        @Extra trackExtra: String?,
        @Extra queryType: String?,
        @Extra sharePageId: String?,
        @Extra shareActivityId: String?,
        @Extra isOTC: Boolean?,
        @Extra liveName: String?,
        @Extra liveStatus: String?,
        @Extra previousResourceType: String?
    ) {
        // The activity is captured once so the consent result is delivered to the same activity
        // that opened the dialog.
        val activity = MXApp.getCurrentActivity()
        // isOTC null or false, or no FragmentActivity in front, skips the consent dialog and
        // forwards directly.
        if (isOTC == true && activity != null && activity is FragmentActivity) {
            if (MXApp.getCurrentActivity() != null) {
                RNTransparentActivityRouter.builder()
                    .componentName("forwardRemindDialog")
                    .startForResult(activity, object : ActivityResultCallback {
                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            if (resultCode == Activity.RESULT_OK) {
                                val resultMap = intent?.getSerializableExtra("ActivityResult") as? Map<*, *>
                                val authorizationSuccess = resultMap?.get("authorization") as? Boolean
                                if (authorizationSuccess == true) {
                                    doForwardActivity(
                                        context,
                                        fromPage,
                                        activityNo,
                                        src,
                                        sid,
                                        srcPage,
                                        businessType,
                                        marketName,
                                        redPacket,
                                        activityAggregationNo,
                                        trackExtra,
                                        queryType,
                                        sharePageId,
                                        shareActivityId,
                                        isOTC,
                                        liveName,
                                        liveStatus,
                                        previousResourceType
                                    )
                                }
                            }
                        }
                    })
            }
        } else {
            // Direct path; the risk check still runs inside doForwardActivity before anything
            // opens.
            doForwardActivity(
                context,
                fromPage,
                activityNo,
                src,
                sid,
                srcPage,
                businessType,
                marketName,
                redPacket,
                activityAggregationNo,
                trackExtra,
                queryType,
                sharePageId,
                shareActivityId,
                isOTC,
                liveName,
                liveStatus,
                previousResourceType
            )
            return
        }
    }

    /**
     * Requires at least one of activityNo or activityAggregationNo. It shows progress, checks the
     * user's risk status, then builds the forward for the target 12 with whichever id is present.
     */
    private fun doForwardActivity(
        context: Context,
        fromPage: Int?,
        activityNo: String?,
        src: String?,
        sid: String?,
        srcPage: Int?,
        businessType: Int?,
        marketName: String?,
        redPacket: Boolean?,
        activityAggregationNo: String?,
        trackExtra: String?,
        queryType: String?,
        sharePageId: String?,
        shareActivityId: String?,
        isOTC: Boolean?,
        liveName: String?,
        liveStatus: String?,
        previousResourceType: String?
    ) {
        try {
            // Returns only when both ids are null or empty per StringUtils.isEmpty. A
            // whitespace-only id passes this check, but the isNullOrBlank branches below treat it
            // as blank.
            if (StringUtils.isEmpty(activityNo) && StringUtils.isEmpty(activityAggregationNo)) {
                MXLog.i(
                    "ActivityDetailInterceptor",
                    "jumpForwardActivity ---> activityNo && activityAggregationNo == null"
                )
                return
            }
            MXLog.i(
                "ActivityDetailInterceptor",
                "jumpForwardActivity ---> activityNo:$activityNo,activityAggregationNo:$activityAggregationNo"
            )
            // Paired with cancelProgress at the start of the callback, as in the product flow.
            showProgress()
            //转发赚钱风控拦截，风控页面
            RiskUsersUtils.getRiskUsers(context) {
                // Dismissed before the risk flag is tested, so the dialog goes away on both
                // outcomes.
                cancelProgress()
                if (!it) {
                    val trackMap = java.util.HashMap<String, Any>()
                    if (!StringUtils.isEmpty(src)) {
                        trackMap["src"] = src!!
                    }
                    if (!StringUtils.isEmpty(sid)) {
                        trackMap["sid"] = sid!!
                    }

                    // Unlike the product flow, fromPage is mapped through PageSource.valueOfId,
                    // with null passed as -1. Other missing values default to businessType 0;
                    // redPacket is passed as given, even if null.
                    val forwardHelper: ForwardHelper.Builder =
                        ForwardHelper.create()
                            .setFromPage(PageSource.valueOfId(fromPage ?: -1))
                            .setToPage(12)
                            .setTrackMap(trackMap)
                            .setBusinessType(businessType ?: 0)
                            .setMarketName(marketName)
                            .setRedPacket(redPacket)
                            .setTrackExtra(trackExtra)
                            .setQueryType(queryType)
                            .setSharePageId(sharePageId)
                            .setShareActivityId(shareActivityId)
                            .setIsOTC(isOTC)
                            .setLiveName(liveName)
                            .setLiveStatus(liveStatus)
                            .setPreviousResourceType(previousResourceType)

                    // activityNo wins when both are present. Example: activityNo "" with
                    // activityAggregationNo "G7" sets only the aggregation number, while
                    // activityNo "A1" with "G7" sets only "A1". If both are blank after passing
                    // the entry check, neither id is set.
                    if (!activityNo.isNullOrBlank()) {
                        forwardHelper.setActivityNo(activityNo)
                    } else if (!activityAggregationNo.isNullOrBlank()) {
                        forwardHelper.setActivityAggregationNo(
                            activityAggregationNo
                        )
                    }

                    // Built only after the id choice above, then launched with the context cast to
                    // Activity.
                    forwardHelper
                        .build()
                        .toForward(context as Activity)
                }
            }
        } catch (t: java.lang.Exception) {
            AKLog.e("ActivityDetailInterceptor", "jumpForwardActivity error...", t)
        }
    }
}
