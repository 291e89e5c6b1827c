package com.normenia.android.business.xiangdian_live.sdk.delegation

import android.content.Context

/**
 * Used until the host hands in its own: page views and events go nowhere.
 */
class SSLiveEGuanDelegationDefaultImpl : SSLiveEGuanDelegation {

    override fun pageView(context: Context?, pageCode: String?, paramsMap: MutableMap<String, Any>?) {}

    override fun track(context: Context?, eventCode: String?, paramsMap: MutableMap<String, Any>?) {}
}
