/*
 * Exposes two annotated route entries that turn their extras into named arguments and start the
 * search-site or shop-info page through a page starter.
 */
package com.bridalix.akc.router

import android.content.Context

import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.akc.protocol.AKCPage

object AKCFlutterRouter {

    /**
     * Each extra becomes an argument under its own name, and null extras are still put into the
     * map under their keys.
     */
    @Route("/searchSite")
    @JvmStatic
    fun scanner(@Extra context: Context, @Extra sourceId: String?,
                @Extra pageId: String?, @Extra pageCode: String?, @Extra scene: String?, @Extra isShopMarket: Boolean?) {
        AKCPage.SearchSite.builder()
            .arguments("sourceId" to sourceId,
                "pageId" to pageId,
                "scene" to scene,
                "pageCode" to pageCode,
                "isShopMarket" to isShopMarket)
            .start(context)
    }

    @Route("/shopInfo")
    @JvmStatic
    fun shopInfo(@Extra context: Context, @Extra shopCode: String?) {
        AKCPage.ShopInfo.builder().arguments("shopCode" to shopCode).start(context)
    }
}
