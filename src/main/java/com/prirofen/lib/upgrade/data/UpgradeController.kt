/*
 * Builds the upgrade-config request from the device's package name, version name, build code and
 * channel, sends it, and returns a stream of the unwrapped response.
 */
package com.prirofen.lib.upgrade.data

import android.text.TextUtils
import com.bridalix.android.library.net.retrofit.ABaseController
import com.bridalix.android.library.net.MXNet
import com.github.galnobex.net.retrofit.observableErrorMapper
import com.github.galnobex.utils.kt.RDLogger
import com.bridalix.arch.utils.DeviceUtils
import io.reactivex.Observable
import javax.inject.Inject

class UpgradeController @Inject constructor() : ABaseController(), RDLogger {

    fun requestUpgrade(): Observable<UpgradeResponseEntity> {
        val appId = DeviceUtils.getPackageName()
        val version = DeviceUtils.getVersionName()
        val buildCode = DeviceUtils.getVersionCode()
        val channel = DeviceUtils.getChannel()
        // A missing package name or version name, or a build code of zero or less, fails the
        // stream with an error and makes no network call.
        return if (TextUtils.isEmpty(appId) || buildCode <= 0L || TextUtils.isEmpty(version)) {
            Observable.error(NullPointerException("升级接口请求的时候，检索到入参为空"))
        } else {
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>("configKey" to listOf("versionUpdate"),
                    "system" to 1, "version" to version, "buildCode" to buildCode, "appId" to appId)
            // Channel is optional, so its key is sent only when it has a value.
            if (!TextUtils.isEmpty(channel)) {
                params.put("channel", channel)
            }
            MXNet.getInstance()
                    .createService(IUpgradeService.scheme, IUpgradeService::class.java)
                    .fetchUpgradeConfig(IUpgradeService.path, params)
                    .flatMap { observableErrorMapper(it) }
        }
    }
}
