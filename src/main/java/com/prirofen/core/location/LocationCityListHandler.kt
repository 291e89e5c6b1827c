/*
 * Handles a successful full address response. When asked to, it first stores the new version in
 * SPUtils. It then hands the entity to the protocol and writes the protocol's cacheProvince as
 * JSON to a cache file.
 */
package com.prirofen.core.location

import com.prirofen.core.location.data.Province3DListResponseEntity
import com.github.galnobex.utils.SPUtils
import com.github.galnobex.utils.file.SteamUtils
import com.github.galnobex.utils.kt.i
import com.google.gson.Gson
import io.reactivex.functions.Consumer

/**
 * @see LocationProtocolImpl.initAllProvinceList
 */
internal class LocationCityListHandler<in T>(
    private val protocol: LocationProtocolImpl,
    private val updateVersion: Boolean,
    private val version: Int
) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(o: T) {
        // The cast throws ClassCastException if the stream delivers any other type.
        val entity = o as Province3DListResponseEntity

        //将请求到的城市地址数据缓存下来
        val cacheInfoFile = SteamUtils.INSTANCE.createFile("cacheInfo", false, "cacheProvince", false)

        //需要时更新本地保存的地址数据版本号
        if (updateVersion) {
            SPUtils.getInstance().putIntegerValue("ADDRESS_LOCAL_VERSION", version)
            i("更新后的版本--------------------->${SPUtils.getInstance().getIntValue("ADDRESS_LOCAL_VERSION", 0)}")
        }

        // Runs before the write below, so the JSON is taken only after the protocol has handled
        // this entity.
        protocol.applyProvinceList(entity)

        //更新本地缓存的缓存数据
        cacheInfoFile?.writeText(
            Gson().toJson(
                protocol.cacheProvince
            )
        )
    }
}
