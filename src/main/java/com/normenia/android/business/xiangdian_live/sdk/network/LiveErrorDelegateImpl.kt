package com.normenia.android.business.xiangdian_live.sdk.network

import com.bridalix.android.library.net.error.DefaultErrorDelegateImpl
import com.bridalix.android.library.net.error.NetCustomerException

/**
 * How the live SDK's failed requests read: a live server's refusal (the SDK's NetCustomerException)
 * keeps its code and message, which the screens tell apart (203 deleted, 1999 ended); network, parse
 * and HTTP errors get the net library's mapping.
 */
class LiveErrorDelegateImpl : DefaultErrorDelegateImpl() {
    override fun transformError(error: Throwable): NetCustomerException =
        error as? NetCustomerException ?: super.transformError(error)
}
