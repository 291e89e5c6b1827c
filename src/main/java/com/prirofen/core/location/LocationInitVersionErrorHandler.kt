/*
 * Logs the code and message of an ErrorDTO from the address version check. accept does nothing
 * else, so no province reload follows the failure.
 */
package com.prirofen.core.location

import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.kt.i
import io.reactivex.functions.Consumer

/**
 * @see LocationProtocolImpl.init
 */
internal class LocationInitVersionErrorHandler : Consumer<ErrorDTO> {

    @Throws(Exception::class)
    override fun accept(t: ErrorDTO) {
        logError(t)
    }

    private fun logError(t: ErrorDTO) {
        i("校验本地的地址版本请求出错了-------------->${t.errorCode}: ${t.errorMessage}")
    }
}
