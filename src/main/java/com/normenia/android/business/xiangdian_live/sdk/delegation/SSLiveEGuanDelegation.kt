package com.normenia.android.business.xiangdian_live.sdk.delegation

import android.content.Context

/**
 * The host's tracking: the live SDK reports its page views and events through it.
 */
interface SSLiveEGuanDelegation {

    fun pageView(context: Context?, pageCode: String?, paramsMap: MutableMap<String, Any>?)

    fun track(context: Context?, eventCode: String?, paramsMap: MutableMap<String, Any>?)
}
