/*
 * Casts a raw response object to a user config info response and hands it to the request
 * controller's default error mapping, which yields the observable.
 */
package com.prirofen.core.config.netservice

import com.prirofen.protocol.configcenter.UserConfigInfo
import com.github.galnobex.net.retrofit.BaseResponseEntity

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ConfigInfoUnRelateMapper(private val requestController: RequestController) : Function<Any, Observable<UserConfigInfo>> {

    @Throws(Exception::class)
    override fun apply(o: Any): Observable<UserConfigInfo> {
        // This cast is unchecked, so any input that is not a BaseResponseEntity throws
        // ClassCastException.
        return mapResponse(o as BaseResponseEntity<UserConfigInfo>)
    }

    fun mapResponse(responseEntity: BaseResponseEntity<UserConfigInfo>): Observable<UserConfigInfo> {
        return requestController.defaultErrorMapperData(responseEntity)
    }


}
