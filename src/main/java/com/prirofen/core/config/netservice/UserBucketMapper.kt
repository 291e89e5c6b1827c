/*
 * Casts a raw response to a user group bucket response and passes it to the request controller's
 * default error mapping, which yields an observable of bucket info.
 */
package com.prirofen.core.config.netservice

import com.prirofen.protocol.configcenter.UserGroupBucketInfoDTO
import com.github.galnobex.net.retrofit.BaseResponseEntity

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UserBucketMapper(private val requestController: RequestController) : Function<Any, Observable<UserGroupBucketInfoDTO>> {
    @Throws(Exception::class)
    override fun apply( o: Any): Observable<UserGroupBucketInfoDTO> {
        // A non-BaseResponseEntity input throws ClassCastException here, and the type argument is
        // not checked.
        return mapResponse(o as BaseResponseEntity<UserGroupBucketInfoDTO>)
    }
    fun mapResponse(responseEntity: BaseResponseEntity<UserGroupBucketInfoDTO>): Observable<UserGroupBucketInfoDTO> {
        return requestController.defaultErrorMapperData(responseEntity)
    }
}
