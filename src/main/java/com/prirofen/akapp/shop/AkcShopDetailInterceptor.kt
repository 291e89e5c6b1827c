/*
 * Opens a shop's home page for the /shopDetail route after fetching the shop's information. The
 * public open checks the shop code and the calling activity, shows a loading dialog the user
 * cannot cancel, and requests ShopApi.getShopInfo. On success it resolves the page code and
 * version and calls the private open, which packs every value into a Bundle for RNActivityRouter
 * under AKCPage.ShopHome.url. The dialog is dismissed on both the success and the failure path,
 * and a failure opens nothing.
 */
package com.prirofen.akapp.shop

import android.app.Activity
import android.content.Context
import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.shop.api.ShopApi
import com.google.gson.JsonObject
import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.arch.dialog.MXLoadingDialog
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.getGson
import com.bridalix.arch.utils.optString

object AkcShopDetailInterceptor {

    private const val TAG = "AkcShopDetailInterceptor"

    @Route("/shopDetail")
    @JvmStatic
    fun open(
        @Extra context: Context,
        @Extra shopCode: String?,
        @Extra productTypes: String?,
        @Extra pageCode: String?,
        @Extra version: String?,
        @Extra previewVersion: String?,
        @Extra activityId: String?,
        @Extra tab: String?,
        @Extra advancePromotionType: String?,
        @Extra currentPromotionType: String?,
        @Extra previousResourceType: String?,
        @Extra liveName: String?,
        @Extra liveStatus: String?
    ) {
        // A null, empty or whitespace-only shop code stops here, before any dialog is shown or
        // request is sent.
        if (shopCode.isNullOrBlank()) {
            MXLog.e(TAG, "open, shopCode is null or empty!")
            return
        }

        // Only an Activity can be finishing or destroyed, so any other Context passes this check.
        // A dialog cannot be shown on a closed activity, which is why this returns early.
        if (context is Activity && context.isFinishing || context is Activity && context.isDestroyed) {
            MXLog.e(TAG, "open, activity is closed!")
            return
        }

        // The dialog cannot be cancelled, so it stays on screen until onFailed or onSuccess
        // dismisses it.
        val dialog = MXLoadingDialog(context)
        dialog.setCancelable(false)
        dialog.show()

        val api = "App_Shop"

        ShopApi.getShopInfo(api, shopCode)
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<JsonObject>(context) {
                override fun onFailed(e: MXNetException) {
                    MXLog.e(TAG, "open, getShopInfo failed!", e)
                    dialog.dismiss()
                }

                override fun onSuccess(data: JsonObject?) {
                    // An explicit pageCode takes precedence. If it is blank, customPageCode from
                    // the response is used, so pageCode="" with a response containing
                    // customPageCode "p1" gives "p1", and a null response gives null.
                    val code = pageCode.let {
                        if (it.isNullOrBlank()) {
                            data?.optString("customPageCode")
                        } else {
                            it
                        }
                    }
                    // version is used unless it is null or blank, in which case previewVersion is
                    // used. Arguments follow the private overload's order, where pageCode comes
                    // before productTypes.
                    open(
                        context, shopCode, code, productTypes, data,
                        if (version.isNullOrBlank()) previewVersion else version,
                        activityId, tab, advancePromotionType, currentPromotionType, previousResourceType,
                        liveName, liveStatus
                    )
                    // The dialog is dismissed only after the shop page has been started.
                    dialog.dismiss()
                }
            })
    }

    /**
     * Builds the launch Bundle, and the log records only whether productTypes is blank and whether
     * the model is null, not their contents.
     */
    private fun open(
        context: Context,
        shopCode: String?,
        pageCode: String?,
        productTypes: String?,
        model: JsonObject?,
        version: String?,
        activityId: String?,
        tab: String?,
        advancePromotionType: String?,
        currentPromotionType: String?,
        previousResourceType: String?,
        liveName: String?,
        liveStatus: String?
    ) {
        MXLog.i(
            TAG,
            "open, shopCode=$shopCode,pageCode=$pageCode,productTypes=${productTypes.isNullOrBlank()},model=${model == null}"
        )

        RNActivityRouter.builder()
            .params(
                Bundle().apply {
                    putString("shopCode", shopCode)
                    putString("pageCode", pageCode)
                    putString("previewVersion", version)
                    // The whole response object is serialized to a JSON string, so a null model
                    // becomes the text null.
                    putString("model", getGson().toJson(model))
                    putString("activityId", activityId)
                    // tab is added only when it is present, while the other nullable values are
                    // put even when they are null.
                    if (tab != null) {
                        putString("tab", tab)
                    }
                    putString("advancePromotionType", advancePromotionType)
                    putString("currentPromotionType", currentPromotionType)
                    putString("previousResourceType", previousResourceType)
                    putString("liveName", liveName)
                    putString("liveStatus", liveStatus)
                }
            )
            .componentName(AKCPage.ShopHome.url)
            .buildStart(context)
    }
}
