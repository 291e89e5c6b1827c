/*
 * Builds the adapted return value for a Retrofit call by checking isRxJava2, isRxJava, then
 * isDeferred, so the first true flag wins.
 */
package com.bridalix.android.library.net.retrofit

import retrofit2.Call

fun MultiplexCallAdapter<*>.adapt(call: Call<Any>): Any? {
    if (isRxJava2) {
        return RxJava2.createRxJava2Type(call, tType, tParameterSize, responseExtractor)
    }
    if (isRxJava) {
        return RxJava.createRxJavaType(call, tType, tParameterSize, responseExtractor)
    }
    if (isDeferred) {
        return Deferred.createDeferredType(call, tType, tParameterSize, responseExtractor)
    }
    // Null when no flag is set.
    return null
}
