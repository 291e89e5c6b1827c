/*
 * Loads a per-environment properties file from assets and serves its values through a single
 * lazily created instance. init runs once per process. It takes the build type cached in SPUtils
 * for the given debuggable flag, or else the passed build type, and hands it to loadProperties.
 * switchEnv reloads later, but only when debuggable. loadProperties reads
 * assets/<env>/config.properties, falls back to the root config.properties, refills the shared
 * Properties object and caches the build type on success. Reads such as getProperty,
 * dumpProperties and isProduct need init to have run first, because mProps is lateinit.
 */
package com.github.galnobex.utils.config

import android.content.Context

import com.github.galnobex.utils.SPUtils
import com.github.galnobex.utils.kt.logE
import com.github.galnobex.utils.kt.logI
import com.github.galnobex.utils.kt.logW

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Properties

class PropertyConfig private constructor() {
    //配置文件名称
    private var configFileName: String = "config.properties"

    //配置属性列表
    private lateinit var mProps: Properties

    //初始化标记位
    private var initialized = false

    //当前的环境类型
    private var currentEnv = "debug"

    /*
            当前的Application是否是Debug模式，非Debug模式下不支持切换环境
     */
    private var debuggable = true

    private val lock = Any()

    private fun loadProperties(context: Context, debuggable: Boolean, buildType: String): Boolean {
        // An empty buildType maps to "release" when not debuggable and to "debug" when debuggable;
        // any other value is used as given, e.g. debuggable with "qa" loads
        // assets/qa/config.properties.
        this.currentEnv = when {
            !debuggable -> {
                if (buildType.isEmpty()) "release" else buildType
            }
            else -> {
                if (buildType.isEmpty()) "debug" else buildType
            }
        }
        var inputStream: InputStream? = try {
            //优先确保关联到对应assets目录下面的文件
            context.assets.open("${this.currentEnv}/${configFileName}")
        } catch (e: FileNotFoundException) {
            "==> assert File can not found".logE(e)
            try {
                //兜底：加载默认assets目录下的配置文件
                context.assets.open(configFileName)
            } catch (e1: Exception) {
                "==> Something Crashed".logE(e1)
                null
            }
        } catch (e: Exception) {
            "==> Something Crashed".logE(e)
            null
        }
        // On reload the existing Properties is cleared rather than replaced, so keys from the
        // previous environment do not linger; if neither file could be opened, the properties stay
        // empty.
        if (this::mProps.isInitialized) {
            this.mProps.clear()
        } else {
            this.mProps = Properties()
        }
        inputStream?.use {
            try {
                this@PropertyConfig.mProps.load(inputStream)
                // initialized becomes true only after a successful load, so a failed first load
                // lets a later init call try again.
                this@PropertyConfig.initialized = true
                //按debuggable缓存当前加载的环境类型
                SPUtils.getInstance().put("SP_KEY_BUILD_TYPE_" + debuggable, buildType)
                "===> 环境切换[$buildType]，成功读取${this@PropertyConfig.currentEnv}/${configFileName}目录下的文件".logI()
                "===> config配置内容打印:\n${dumpProperties()}".logI()
            } catch (e: IOException) {
                "==> Something Crashed".logE(e)
            }
        }
        return this.initialized
    }

    fun dumpProperties(): String {
        return with(StringBuilder()) {
            this@PropertyConfig.mProps.keys.forEach { key ->
                (key as? String)?.run {
                    append("[${this}]")
                    append(":")
                    append(this@PropertyConfig.mProps.getProperty(this))
                    append("\n")
                }
            }
            toString()
        }
    }

    fun switchEnv(context: Context, buildType: String): Boolean {
        if (!debuggable) {
            ("===> 当前App的debuggable标志位为${debuggable} 不支持切换环境").logW()
            return false
        }
        return loadProperties(context, debuggable, buildType)
    }

    fun getCurrentEnv(): String {
        return currentEnv
    }

    fun getProperty(key: String): String {
        return mProps.getProperty(key, "")
    }

    /**
     * The check outside the lock skips locking after a successful load; the check inside the lock
     * stops a thread that waited on it from loading a second time.
     */
    fun init(context: Context, debuggable: Boolean, buildType: String, packge: String?) {
        if (initialized)
            return
        synchronized(lock) {
            if (!initialized) {
                this.mProps = Properties()
                this.debuggable = debuggable
                // app启动后，优先切换成缓存的环境，没有缓存时使用传入的buildType
                var cacheBuildType = SPUtils.getInstance().getString("SP_KEY_BUILD_TYPE_" + debuggable)
                ("===> 环境切换初始化[$buildType],[$packge],[$debuggable],cache==>[${this.currentEnv}][${this.debuggable}],SP[${cacheBuildType}]").logI()
                loadProperties(context, debuggable, if (cacheBuildType.isNullOrEmpty()) buildType else cacheBuildType)
            }
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PropertyConfig()
        }
    }

    fun isSwitchable(): Boolean {
        // True in debuggable builds, or otherwise when the loaded config does not set isProduct to
        // "true".
        return debuggable || !isProduct()
    }

    fun isProduct(): Boolean {
        return mProps.getProperty("isProduct", "false") == "true"
    }
}
