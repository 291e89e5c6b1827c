/*
 * Configures and restarts the live IM SDK singleton. It initialises Rudolph with the Application
 * and builds an IMConfigurationImpl from the hosts for the current LiveSdkEnv. It then logs out
 * any existing session, sets the debug flag and initialises IMLiveService. Last, it clears the
 * cached API field of the APIService singleton.
 */
package com.lorranor.live.sdk.im.impl.akc

import android.app.Application
import android.content.Context
import cn.altavik.android.rudolph.Rudolph
import com.welrerio.im.basic.IMConfigurationImpl
import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.api.APIService
import com.lorranor.live.sdk.common.LiveSdkEnv
import com.lorranor.live.sdk.im.service.ILiveIMInitializer
import java.lang.reflect.Field

class LiveIMAKCInitializer : ILiveIMInitializer {
    override fun init(context: Context, debuggable: Boolean) {
        Rudolph.init(context.applicationContext as Application)

        // SSL is enabled only for env values -1 through -5; any other env, such as 0 or 1,
        // connects without SSL on the same fixed port.
        val config = IMConfigurationImpl()
        config
            .setImApiUrl(LiveSdkEnv.hosts.liveIMHttpHost(LiveSdkEnv.env))
            .setHost(LiveSdkEnv.hosts.liveIMSocketHost(LiveSdkEnv.env))
            .setSSLEnable(
                LiveSdkEnv.env == -1 ||
                        LiveSdkEnv.env == -2 ||
                        LiveSdkEnv.env == -3 ||
                        LiveSdkEnv.env == -5 ||
                        LiveSdkEnv.env == -4
            )
            .setPort(8885)
        config.setLoggerUrl(LiveSdkEnv.hosts.liveIMHttpUtilHost(LiveSdkEnv.env));

        // Any exception from logout is swallowed so that initialisation still goes ahead.
        try {
            IMLiveService.getInstance().logout(null)
        } catch (e: Exception) {
        }

        IMLiveService.setDebug(debuggable) // 是否允许打印数据。
        IMLiveService.getInstance().init(context.applicationContext, config)

        // The field is cleared by reflection only after IMLiveService is initialised; any
        // reflection failure is ignored.
        try {
            val apiService = APIService.getInstance()
            val fieldAPI: Field = APIService::class.java.getDeclaredField("API")
            fieldAPI.isAccessible = true
            // 由于是单例的，所以重新初始化的时候需要设置为空
            fieldAPI.set(apiService, null)
        } catch (e: Exception) {
        }
    }

}
