/*
 * Builds Retrofit service proxies that return RxJava2 types and map JSON through a customised
 * Gson, over OkHttp clients configured from an INetConfig. Both create methods go through
 * buildHttpClient, set the URL and client on one shared Retrofit.Builder, and create the service
 * from a fresh Retrofit. A client built without caller interceptors is cached and reused until
 * setNetConfig clears it. When no config is set, a new DefaultNetConfig supplies the settings.
 */
package com.bridalix.android.library.net.retrofit

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.bridalix.android.library.net.config.INetConfig
import com.bridalix.android.library.net.config.impl.DefaultNetConfig
import com.bridalix.android.library.net.logging.Level
import com.bridalix.android.library.net.logging.LoggingInterceptor
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Deprecated(message = "非组件化方案处理。")
abstract class ApiConnectionImpl(netConfig: INetConfig?) : AApiConnection() {

    private var netConfig:INetConfig? = null
    private val builder: Retrofit.Builder
    private var okHttpClient: OkHttpClient? = null
    private val printLog: Boolean

    init {
        this.netConfig = netConfig
        builder = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(getConverterAdapter())
        // This is read once at construction, so a later setNetConfig does not turn request logging
        // on or off.
        printLog = getNetConfig().printLog()
    }

    private fun getConverterAdapter(): Converter.Factory {
             return GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(Double::class.java, object : JsonSerializer<Double> {
                    override fun serialize(value: Double, type: Type, context: JsonSerializationContext): JsonElement {
                        // Whole-valued doubles are written as longs, so JSON shows 3 instead of
                        // 3.0, while 2.5 stays 2.5. NaN and values beyond the long range fail the
                        // equality check and stay doubles.
                        val longValue = value.toLong()
                        return if (value == longValue.toDouble()) {
                            JsonPrimitive(longValue)
                        } else JsonPrimitive(value)
                    }
                })
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create())
    }


    /**
     *  通用的数据读取服务获取
     * @return
     */
    private fun getReadTimeOut(): Long {
        // Timeouts are in seconds. A zero or negative setting falls back to 15 for reads and
        // writes, and to 8 for connecting.
        return if (getNetConfig().readTimeout > 0) getNetConfig().readTimeout.toLong() else 15
    }

    /**
     * 通用的数据读取写入服务获取
     * @return
     */
    private fun getWriteTimeOut(): Long {
        return if (getNetConfig().writeTimeOut > 0) getNetConfig().writeTimeOut.toLong() else 15
    }

    /**
     * 通用的服务连接。
     * @return
     */
    private fun getConnectTimeout(): Long {
        return if (getNetConfig().connectTimeout > 0) getNetConfig().connectTimeout.toLong() else 8
    }

    /**
     * 配置rx 网络配置。
     * @param netConfig
     */
    fun setNetConfig(netConfig: INetConfig?) {
        this.netConfig = netConfig
        // The next service gets a client built with this config's interceptors and timeouts.
        okHttpClient = null
    }

    /**
     * 获取支持的Rx网络配置
     * @return
     */
    private fun getNetConfig(): INetConfig {
        // A new default instance is made on each call while no config is set.
        return netConfig ?: DefaultNetConfig()
    }

    /**
     * 根据class创建Service接口实体
     * @param baseUrl
     * @param serviceCls
     * @param <S>
     * @return
    </S> */
    open fun <S> createService(baseUrl: String, serviceCls: Class<S>): S {
        return createServiceByCustomer(baseUrl, serviceCls)
    }

    /**
     * 通用的功能实体服务创建
     * @param baseUrl
     * @param serviceCls
     * @param <S>
     * @return
    </S> */
    open fun <S> createServiceByCustomer(baseUrl: String, serviceCls: Class<S>, vararg interceptor: Interceptor): S {
        val client = buildHttpClient(*interceptor)
        // An empty baseUrl falls back to the config's URL. The shared builder is overwritten with
        // this URL and client on every call, and each service keeps the Retrofit it was built
        // from.
        val retrofit = if (baseUrl.isEmpty())
            builder.baseUrl(getNetConfig().baseUrl).client(client).build()
        else
            builder.baseUrl(baseUrl).client(client).build()
        return retrofit.create(serviceCls)
    }

    /**
     * 构建HttpClient
     * @param interceptor
     * @return
     */
    private fun buildHttpClient(vararg interceptor: Interceptor): OkHttpClient {

        //如果已经创建了client，则使用该实例
        if (null != okHttpClient && interceptor.isEmpty()) {
            // Only a client built without a caller's interceptors is reused, until the config changes.
            return this.okHttpClient!!
        }
        val build = OkHttpClient.Builder()
        // With automatic retry turned off, a failed connection surfaces as an error instead of
        // OkHttp silently trying again.
        build.retryOnConnectionFailure(false)
                .connectTimeout(getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(getReadTimeOut(), TimeUnit.SECONDS)
                .writeTimeout(getWriteTimeOut(), TimeUnit.SECONDS)

        // The header and security interceptors are added only when a config was supplied; with the
        // fallback default they are left out.
        netConfig?.run {
            build.addInterceptor(createHeadInterceptor())
            build.addInterceptor(createNetSecurityInterceptor())
        }

        if (interceptor.isNotEmpty()) {
            for (temp in interceptor) {
                build.addInterceptor(temp)
            }
        }

        // Logging is added last, so the log shows requests after the earlier interceptors have
        // changed them.
        if (printLog) {
            build.addInterceptor(LoggingInterceptor.Builder()
                    .loggable(true)
                    .setLevel(Level.BASIC)
                    .log(Platform.INFO)
                    .request(getNetConfig().logTag())
                    .response(getNetConfig().logTag())
                    .build())
        }
        val client = build.build()
        // A client carrying caller interceptors is returned but not cached, so those interceptors
        // never reach later services.
        if (interceptor.isEmpty()) okHttpClient = client
        return client
    }
}
