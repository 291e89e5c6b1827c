/*
 * Base network observer that passes server error codes to the common router before the usual error
 * handling runs.
 */
package com.bridalix.akc.common

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.bridalix.AkcCommonRouter
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver

/**
 * @desc 统一处理全局错误码
 */
abstract class AKCNetObserver<T : Any> : MXNetObserver<T> {
    /**
     * Each constructor forwards its argument unchanged to the matching base constructor.
     */
    constructor() : super()
    constructor(activity: FragmentActivity?) : super(activity)
    constructor(fragment: Fragment?) : super(fragment)
    constructor(owner: LifecycleOwner?) : super(owner)
    constructor(context: Context?) : super(context)

    /**
     * Only an MXNetException with a non-null code reaches the router, and every error, routed or
     * not, still goes to super.onError afterwards.
     */
    override fun onError(e: Throwable) {
        if (e is MXNetException) {
            val apiException = e
            val code = apiException.code
            if (code != null) {
                AkcCommonRouter.get().handlerApiError(code, apiException.message)
            }
        }
        super.onError(e)
    }
}
