/*
 * Declares the app router service that opens Rudolph routes, jumps to specific screens, and tracks
 * which page names belong to Flutter or React Native. createPageStarter is what AKCPage.builder
 * calls to get a starter for a page.
 */
package com.bridalix.akc.protocol

import android.content.Context

import cn.altavik.android.rudolph.IRouteService
import cn.altavik.android.rudolph.router.Router

import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter

interface IAKCRouter : IRouteService {
    // 打开router
    fun openRouterByUrl(router: Router<*>): Boolean
    fun openPayOrder(context: Context, orderNo: String)
    fun jumpCreditRank()
    fun jumpDeviceInfo()
    fun jumpForwardActivity(params: Map<String, Any?>)
    fun jumpForwardProduct(params: Map<String, Any?>)
    fun jumpToNewActivityDetail(params: Map<String, Any?>)
    fun jumpToSearch(params: Map<String, Any?>)
    /**
     * Every parameter defaults to null, so callers pass only the named fields they have and an
     * implementation sees the rest as null.
     */
    fun jumpToProductDetail(activityId:String? = null,
                            productId:String? = null,
                            selectSkuId:String? = null,
                            skcId:String? = null,
                            firstSalePropertyValue:String? = null,
                            needConvert:Boolean? = null,
                            productNum:String? = null,
                            firstImageUrl:String? = null,
                            isSkipProductVideoStream:Boolean? = null,
                            forceNormalProduct:Boolean? = null,
                            vcScene:String? = null,
                            needOpenCartPanel:Boolean? = null,
                            materialNo:String? = null,
                            hideBottomBar:Boolean? = null,
                            showForwardBtn:Boolean? = null,
                            theme:String? = null,
                            hideNavigationBar:Boolean? = null,
                            previousResourceType:String? = null,
                            liveName:String? = null,
                            liveStatus:String? = null)

    fun openFlutterPage(pn: String): MXFlutterActivityRouter.Builder
    /**
     * Registration and lookup come in pairs keyed by page name, one pair for Flutter and one for
     * React Native.
     */
    fun registerFlutterPage(pageName: String)
    fun isFlutterPage(pageName: String): Boolean
    fun registerReactNativePage(pageName: String)
    fun isReactNativePage(pageName: String): Boolean

    /**
     * Takes the enum page rather than a string, so only pages listed in AKCPage can be started
     * this way.
     */
    fun createPageStarter(pageName: AKCPage): IAKCPageStarter
}
