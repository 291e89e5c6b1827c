package com.github.galnobex.net.retrofit

import com.bridalix.android.library.net.error.NetCustomerException
import io.reactivex.Observable

/**
 * A successful response gives its body; a failed one gives a NetCustomerException with its code
 * and message, and a success without a body a NullPointerException.
 */
fun <T> observableErrorMapper(response: BaseResponseEntity<T>): Observable<T> {
    if (!response.isSuccess) {
        return Observable.error(NetCustomerException(response.resultCode, response.errMsg))
    }
    val body = response.body ?: return Observable.error(NullPointerException("response body is null"))
    return Observable.just(body)
}
