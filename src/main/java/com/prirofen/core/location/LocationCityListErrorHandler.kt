/*
 * Consumes an ErrorDTO from the province list request and only logs its code and message. The
 * error is not rethrown or retried.
 */
package com.prirofen.core.location

import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.kt.i
import io.reactivex.functions.Consumer

/**
 * @see LocationProtocolImpl.initAllProvinceList
 */
internal class LocationCityListErrorHandler : Consumer<ErrorDTO> {

    @Throws(Exception::class)
    override fun accept(t: ErrorDTO) {
        logError(t)
    }

    private fun logError(t: ErrorDTO) {
        i("城市列表请求出错了-------------->${t.errorCode}: ${t.errorMessage}")
    }
}
