/*
 * Decides whether a routed URL names a Flutter or a React Native page and launches it through an
 * activity-router builder. openRouterByUrl is the entry point: it takes the URL path without
 * leading slashes as the page name. A URL with the Flutter prefix, or a known Flutter page, goes
 * to openFlutterPage, and a known React Native page goes to openReactNative. Both reach
 * buildStart, which picks the caller to launch from. Pages count as known when AKCPage recognises
 * them or when they were added through the register methods, which fill two lists on this
 * instance. The remaining jump methods build arguments or a Bundle for fixed pages and start them.
 */
package com.bridalix.akc.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import cn.altavik.android.rudolph.router.ActivityRouter
import cn.altavik.android.rudolph.router.Router

import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.IAKCPageStarter
import com.bridalix.akc.protocol.IAKCRouter
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.UUID

@Route
@Export
class AKCRouterImpl : IAKCRouter {

    /**
     * Names added at runtime, kept in insertion order. Registration rejects only exact duplicates,
     * but lookups ignore case, so "Home" and "home" are both stored and both match either
     * spelling.
     */
    private val flutterPages = mutableListOf<String>()
    private val reactNativePages = mutableListOf<String>()

    /**
     * Checks the static AKCPage list first and then does a linear, case-insensitive scan of the
     * registered names.
     */
    override fun isFlutterPage(pageName: String): Boolean {
        if (AKCPage.isFlutter(pageName)){
            return true
        }
        flutterPages.forEach {
            if (it.equals(pageName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Mirrors isFlutterPage, using AKCPage.isRectNative and the React Native list.
     */
    override fun isReactNativePage(pageName: String): Boolean {
        if (AKCPage.isRectNative(pageName)){
            return true
        }
        reactNativePages.forEach {
            if (it.equals(pageName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    override fun init(bundle: Bundle?) {
    }

    override fun registerFlutterPage(pageName: String) {
        if (!flutterPages.contains(pageName)) {
            flutterPages.add(pageName)
        }
    }

    override fun registerReactNativePage(pageName: String) {
        if (!reactNativePages.contains(pageName)) {
            reactNativePages.add(pageName)
        }
    }

    override fun openRouterByUrl(router: Router<*>): Boolean {
        try {
            val url = router.rawUrl
            val inputUri = Uri.parse(url)
            val pn = inputUri.path?.trimStart('/')
            // This is non-null only for an ActivityRouter, and buildStart then tries a for-result
            // launch.
            val requestCode = (router as? ActivityRouter)?.requestCode

            // A URL with no path, or only "/", has nothing to open.
            if (pn.isNullOrBlank()) {
                return false
            }

            // 路由到Flutter页面
            if (url.startsWith(URL_FLUTTER_PAGE, true) || isFlutterPage(pn)) {
                // Flutter is checked before React Native, so a name registered as both opens as
                // Flutter.
                openFlutterPage(router, inputUri, requestCode)
                return true
            }

            // 检测是否是ReactNative页面
            if (isReactNativePage(pn)) {
                openReactNative(router, pn, router.extras, requestCode)
                return true
            }
        } catch (e: Exception) {
            // Exceptions are logged and fall through to false, so the caller can still handle the
            // URL.
            MXLog.e(TAG, e)
        }
        return false
    }

    /**
     * Each query value is decoded again by URLDecoder after Uri has already decoded it once, so a
     * raw "%2520" arrives as a space. For a repeated key, only the first value is read.
     */
    fun openFlutterPage(router: Router<*>, uri: Uri, requestCode: Int?) {
        MXLog.i(TAG, "openFlutterPage, uri={$uri}")
        val pn = uri.path?.trimStart('/')
        var args = HashMap<String, String>()
        for (paramKey in uri.queryParameterNames) {
            try {
                val data = URLDecoder.decode(uri.getQueryParameter(paramKey), "utf-8")
                args[paramKey] = data
            } catch (e: UnsupportedEncodingException) {
                MXLog.e(TAG, "intercept, failed!", e)
            } catch (e: IllegalArgumentException) {
                MXLog.e(TAG, "intercept, failed!", e)
            }
        }

        // Is null when the query lacks this key. The key also stays in args, so it is passed to
        // the page as a parameter too.
        val uniqueId = args["__container_uniqueId_key__"]

        MXFlutterActivityRouter.builder().url(pn)
            .uniqueId(uniqueId)
            .params(args)
            .animated(true)
            .run {
                buildStart(router, this, requestCode)
            }
    }

    /**
     * Each call gets a fresh random container id. Nothing is launched here, so the caller must
     * start the returned builder.
     */
    override fun openFlutterPage(pn: String): MXFlutterActivityRouter.Builder {
        return MXFlutterActivityRouter.builder().url(pn).uniqueId(UUID.randomUUID().toString()).animated(true)
    }

    fun openReactNative(router: Router<*>, pn: String, bundle: Bundle?, requestCode: Int?) {
        RNActivityRouter.builder().componentName(pn).apply {
            // The bundle is applied only when it is non-null.
            bundle?.let { params(it) }
        }.run {
            buildStart(router, this, requestCode)
        }
    }

    /**
     * With a request code, only an Activity or a Fragment caller launches for a result; any other
     * caller starts from the application context and gets no result. Without a request code, any
     * Context caller (an activity included) or a Fragment is used, and otherwise the application
     * context.
     */
    private fun buildStart(router: Router<*>, builder: ActivityRouter.Builder<*>, requestCode: Int?) {
        val ctx = router.caller
        if (requestCode != null) {
            if (ctx is Activity) {
                builder.buildStartForResult(ctx, requestCode)
            } else if (ctx is Fragment) {
                builder.buildStartForResult(ctx, requestCode)
            } else {
                builder.buildStart(MXApp.getContext())
            }
        } else {
            if (ctx is Context) {
                builder.buildStart(ctx)
            } else if (ctx is Fragment) {
                builder.buildStart(ctx)
            } else {
                builder.buildStart(MXApp.getContext())
            }
        }
    }

    /**
     * Returns a new starter on each call, so argument maps are never shared between launches.
     */
    override fun createPageStarter(pageName: AKCPage): IAKCPageStarter {
        return AKCPagerStarter(pageName);
    }

    override fun jumpToProductDetail(
        activityId: String?,
        productId: String?,
        selectSkuId: String?,
        skcId: String?,
        firstSalePropertyValue: String?,
        needConvert: Boolean?,
        productNum: String?,
        firstImageUrl: String?,
        isSkipProductVideoStream: Boolean?,
        forceNormalProduct: Boolean?,
        vcScene: String?,
        needOpenCartPanel: Boolean?,
        materialNo: String?,
        hideBottomBar: Boolean?,
        showForwardBtn: Boolean?,
        theme: String?,
        hideNavigationBar: Boolean?,
        previousResourceType: String?,
        liveName: String?,
        liveStatus: String?,
    ) {
        // The first four flags always appear in the bundle, defaulting to false. The optional
        // values after them are added only when they are non-null or non-empty, so the target sees
        // them as absent rather than null or false.
        val bd = Bundle()
        bd.putString("activityId", activityId)
        bd.putString("productId", productId)
        bd.putString("selectSkuId", selectSkuId)
        bd.putString("skcId", skcId)
        bd.putString("firstSalePropertyValue", firstSalePropertyValue)
        bd.putBoolean("needConvert", needConvert ?: false)
        bd.putString("productNum", productNum)
        bd.putString("firstImageUrl", firstImageUrl)
        bd.putBoolean("isSkipProductVideoStream", isSkipProductVideoStream ?: false)
        bd.putBoolean("forceNormalProduct", forceNormalProduct ?: false)
        bd.putString("vcScene", vcScene)
        bd.putBoolean("needOpenCartPanel", needOpenCartPanel ?: false)
        if(!materialNo.isNullOrEmpty()) {
            bd.putString("materialNo", materialNo)
        }
        if (hideBottomBar != null) {
            bd.putBoolean("hideBottomBar", hideBottomBar)
        }
        if (showForwardBtn != null) {
            bd.putBoolean("showForwardBtn", showForwardBtn)
        }
        if (!theme.isNullOrEmpty()) {
            bd.putString("theme", theme)
        }
        if (hideNavigationBar != null) {
            bd.putBoolean("hideNavigationBar", hideNavigationBar)
        }
        if (!previousResourceType.isNullOrEmpty()) {
            bd.putString("previousResourceType", previousResourceType)
        }
        if (!liveName.isNullOrEmpty()) {
            bd.putString("liveName", liveName)
        }
        if (!liveStatus.isNullOrEmpty()) {
            bd.putString("liveStatus", liveStatus)
        }
        // Always starts from the application context, not from the calling screen.
        RNActivityRouter.builder()
            .params(bd)
            .componentName(AKCPage.ProductDetail.url)
            .buildStart(MXApp.getContext())
    }

    override fun jumpToNewActivityDetail(map: Map<String, Any?>) {
        // start() without a context leaves the starter to choose the current activity or the
        // application context.
        AKCPage.ActivityDetail.builder().arguments(map).start()
    }

    override fun jumpToSearch(map: Map<String, Any?>) {
        AKCPage.Search.builder().arguments(map).start()
    }

    override fun jumpForwardActivity(map: Map<String, Any?>) {
        AKCPage.ForwardActivity.builder().arguments(map).start()
    }

    override fun jumpForwardProduct(map: Map<String, Any?>) {
        AKCPage.ForwardProduct.builder().arguments(map).start()
    }

    override fun jumpCreditRank() {
        AKCPage.CreditRank.builder().start()
    }

    override fun jumpDeviceInfo() {
        AKCPage.DeviceInfoFlutter.builder().start()
    }

    override fun openPayOrder(context: Context, orderNo: String) {
        AKCPage.PayOrder.builder().arguments("orderNo" to orderNo).start()
    }

    companion object {
        private const val TAG = "AKCRouterImpl"
        /**
         * Matched case-insensitively as a prefix of the raw URL, ahead of any page-name lookup.
         */
        private const val URL_FLUTTER_PAGE = "akapp://flutter.example"
    }
}
