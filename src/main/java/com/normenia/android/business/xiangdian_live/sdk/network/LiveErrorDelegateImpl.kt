package com.normenia.android.business.xiangdian_live.sdk.network

import com.bridalix.android.library.net.error.DefaultErrorDelegateImpl

/**
 * How the live SDK's failed requests read: the net library's mapping of network, parse and server
 * errors to code and message.
 */
class LiveErrorDelegateImpl : DefaultErrorDelegateImpl()
