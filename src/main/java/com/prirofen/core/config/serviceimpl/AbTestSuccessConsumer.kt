/*
 * Success callback that stores the received AB test info on the given service through its
 * companion setter, then logs the info.
 */
package com.prirofen.core.config.serviceimpl

import com.prirofen.protocol.configcenter.AbTestInfo
import com.github.galnobex.utils.kt.i

import io.reactivex.functions.Consumer

class AbTestSuccessConsumer<T : AbTestInfo>(private val impl: CenterCofigRouterServiceImpl) :  Consumer<T> {
    @Throws(Exception::class)
    override fun accept(cb: T) {
        CenterCofigRouterServiceImpl.setAbTestInfo(impl,cb)
        i("初始化Abtest下发开关数据成功-----------> $cb")
    }
}
