/*
 * Configures and restarts the IM live service for the current LiveSdkEnv. It builds a
 * configuration from the hosts for env, logs out any existing session, sets debug mode, then
 * initialises the service. Last, it nulls the private API field of the APIService singleton by
 * reflection, so a value cached from an earlier init is not kept.
 */
package com.lorranor.business.live.common.model

import android.content.Context

import com.welrerio.im.basic.IMConfigurationImpl
import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.api.APIService
import com.lorranor.live.sdk.common.LiveSdkEnv
import com.lorranor.live.sdk.im.service.ILiveIMInitializer

import java.lang.reflect.Field

class SSLiveIMInitializer : ILiveIMInitializer {

    override fun init(context: Context, debuggable: Boolean) {
        val config = IMConfigurationImpl()
        val packageCustomizedInfo = LiveSdkEnv
        val hosts = packageCustomizedInfo.hosts
        val env = packageCustomizedInfo.env
        config
            .setImApiUrl(hosts.liveIMHttpHost(env))
            .setHost(hosts.liveIMSocketHost(env))
            .setSSLEnable(env == -1 || env == -2 || env == -3)
            .setPort(8885)
        config.setLoggerUrl(hosts.liveIMHttpUtilHost(env))
        try {
            // Any logout failure is swallowed so initialisation still runs.
            IMLiveService.getInstance().logout(null)
        } catch (e: Exception) {

        }
        IMLiveService.setDebug(debuggable)
        // Passes the application context, so the service holds no shorter-lived context.
        IMLiveService.getInstance().init(context.applicationContext, config)
        //清除api缓存
        try {
            val instance = APIService.getInstance()
            val clazz: Class<*> = APIService::class.java
            val field: Field = clazz.getDeclaredField("API")
            field.isAccessible = true
            field[instance] = null
        } catch (e: Exception) {
            //ignore
        }
    }

}
