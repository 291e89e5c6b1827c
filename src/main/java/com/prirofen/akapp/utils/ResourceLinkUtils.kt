/*
 * Turns a jump type and target into a link string. Fixed types build akapp URIs with the target as
 * a query parameter. VENUE, HOT_SALE and CUSTOM_PAGE_30 instead ask AkcApollo to resolve a
 * web-router key, passing the target as the id parameter.
 */
package com.prirofen.akapp.utils

import com.bridalix.akc.apollo.AkcApollo

object ResourceLinkUtils {

    fun getLinkUrl(jumpType: String?,jumpTarget: String?): String? {
        // Null only when both are null or empty; ("", "x") still falls through to the else branch
        // and returns "x".
        if (jumpType.isNullOrEmpty() && jumpTarget.isNullOrEmpty())return null
        // A null type with a usable target returns the target unchanged.
        if (jumpType == null)return jumpTarget
        return when (jumpType) {
            "ACTIVITY" -> "akapp://shop.example/activity?id=${jumpTarget}"
            "LIVE" -> "akapp://shop.example/liveRoom?id=${jumpTarget}"
            "VENUE" -> AkcApollo.get("webRouter.nomalConference", mutableMapOf("conferenceId" to jumpTarget.orEmpty())) as String?
            "CUSTOM_PAGE_MERCHANT_SHOP" -> "akapp://shop.example/shopDetail?shopCode=${jumpTarget}"
            "PRODUCT" -> "akapp://shop.example/productDetail?productId=${jumpTarget}"
            "HOT_SALE" -> AkcApollo.get("webRouter.superConference", mutableMapOf("conferenceId" to jumpTarget.orEmpty())) as String?
            "CUSTOM_PAGE_30" ->  AkcApollo.get("webRouter.conferenceV3", mutableMapOf("customPageCode" to jumpTarget.orEmpty())) as String?
            else -> jumpTarget
        }
    }



}
