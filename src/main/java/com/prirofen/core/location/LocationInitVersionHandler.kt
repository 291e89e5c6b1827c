/*
 * Compares the server's address version with the stored ADDRESS_LOCAL_VERSION. If they differ, it
 * has the protocol reload the full province list and save the new version.
 */
package com.prirofen.core.location

import com.prirofen.core.location.data.AddressVersionResponseEntity
import com.github.galnobex.utils.SPUtils
import com.github.galnobex.utils.kt.i
import io.reactivex.functions.Consumer

/**
 * @see LocationProtocolImpl.init
 */
internal class LocationInitVersionHandler<in T>(
    private val protocol: LocationProtocolImpl
) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(o: T) {
        val entity = o as AddressVersionResponseEntity

        //比较版本，如果服务器和本地的版本不一致，则更新省市区地址数据
        if (entity.version() != SPUtils.getInstance().getIntValue("ADDRESS_LOCAL_VERSION", 0)) {
            protocol.initAllProvinceList(
                version = entity.version(),
                updateVersion = true
            )
        } else {
            i("校验本地的地址数据版本一致无需更新-------------->")
        }
    }
}
