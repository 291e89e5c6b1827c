/*
 * Maps a response envelope to a result inside an Rx map step. An unsuccessful envelope throws
 * MXNetException, which ends the stream through onError. A successful envelope hands its possibly
 * null data to convert.
 */
package com.bridalix.arch.net.protocol.rx

import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import io.reactivex.functions.Function

abstract class MXNetMapping<T : Any?, R : Any?> : Function<MXNetResponse<T>, R> {

    override fun apply(t: MXNetResponse<T>): R {
        val data = t.data
        if (t.isSuccess.not()) {
            throw MXNetException(t)
        }
        return convert(data)
    }

    abstract fun convert(data: T?): R
}
