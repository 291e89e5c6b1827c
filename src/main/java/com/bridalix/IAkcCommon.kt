/*
 * Declares the route service contract that AkcCommon implements: listener registration,
 * login-expiry dispatch, API error handling that reports whether a code was consumed, and the
 * verification dialog entry point.
 */
package com.bridalix

import android.app.Activity
import android.content.Context

import cn.altavik.android.rudolph.IRouteService

import com.bridalix.akc.common.dingxiang.VerifyCallback

import io.reactivex.functions.Consumer

interface IAkcCommon : IRouteService{
    fun setLoginExpiredListener(consumer: Consumer<Activity>)
    fun setCreditLimitListener(consumer: Consumer<String?>)
    fun loginExpired(activity: Activity)
    fun handlerApiError(code: String, message: String?): Boolean

    fun showVerifyDialog(
        context: Context,
        needRisk: Boolean,
        canClose: Boolean,
        tpc: String?,
        callback: VerifyCallback?
    )
}
