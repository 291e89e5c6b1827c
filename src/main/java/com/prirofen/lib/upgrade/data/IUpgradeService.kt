/*
 * Declares the Retrofit endpoint that posts the upgrade-config request, with its base address and
 * path prefix read from properties.
 */
package com.prirofen.lib.upgrade.data

import com.github.galnobex.net.retrofit.BaseResponseEntity
import com.github.galnobex.utils.PropertyUtils
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface IUpgradeService {

    @POST("{SECOND_PATH}api/v1/download/config")
    fun fetchUpgradeConfig(@Path("SECOND_PATH") secondPath: String, @Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponseEntity<UpgradeResponseEntity>>

    companion object {
        // The !! makes the first use of the companion throw if either property is missing.
        val scheme: String = PropertyUtils.getProperty("upgrade.scheme")!!//读取升级配置地址根级域名
        val path: String = PropertyUtils.getProperty("upgrade.path")!!//读取升级检查地址的二级目录地址

    }
}
