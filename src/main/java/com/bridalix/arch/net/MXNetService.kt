/*
 * Provides networking for the app: it initialises the security layer once, keeps a clock offset
 * against the server, and builds Retrofit services for each gateway. Callers run init before use.
 * It stores the channel, starts an asynchronous time sync and clears the net cache. Each create
 * call assembles a fresh OkHttpClient from per-gateway options plus the global interceptors
 * registered earlier, applies the platform trust store, and hands it to Retrofit with Gson and
 * RxJava2 adapters. Session values such as tokens and ids are plain fields exposed through the
 * interface getters and setters.
 */
package com.bridalix.arch.net

import android.app.Application
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.INetService
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.exception.IMXGlobalErrorHandler
import com.bridalix.arch.net.protocol.router.MXNetCacheManagerRouter
import com.bridalix.arch.net.sign.IMSign
import com.bridalix.arch.net.sign.MXLiveSign
import com.bridalix.arch.net.sign.MXV1Sign
import com.bridalix.arch.net.sign.MXV2Sign
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.bridalix.arch.security.MXSecurity

import java.io.IOException
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.MXLoggingEventListener

@Route("/arch/service/net")
@Export
class MXNetService : INetService {

    /**
     * Tokens and ids are held only in memory, and no code here reads them besides their accessors.
     */
    private var dxToken: String? = null
    private var imToken: String? = null
    private var channel: Int = 0
    private var xid: String? = null
    private var trackerSessionId: String? = null

    override fun getDxToken() = dxToken
    override fun setDxToken(dxToken: String?) { this.dxToken = dxToken }
    override fun getImToken() = imToken
    override fun setImToken(imToken: String?) { this.imToken = imToken }
    override fun getChannel() = channel
    override fun getXid() = xid
    override fun setXid(xid: String?) { this.xid = xid }
    override fun getTrackerSessionId() = trackerSessionId
    override fun setTrackerSessionId(trackerSessionId: String?) { this.trackerSessionId = trackerSessionId }
    @Suppress("UNUSED")
    private var stableName: String? = null
    private var isInit: Boolean = false
    /**
     * The time sync writes this from the OkHttp callback thread, and getCurrentTime reads it on
     * caller threads, hence volatile.
     */
    @Volatile
    var diff: Long = 0L
    /**
     * Global interceptors are copied into each client when createApi runs, so adding one later
     * does not change services already created.
     */
    private val globalInterceptors: MutableList<Interceptor> = mutableListOf()
    private val globalNetworkInterceptors: MutableList<Interceptor> = mutableListOf()

    override fun getServerTimeDifference() = diff
    override fun getGlobalErrorHandler(): IMXGlobalErrorHandler? = null

    override fun setStableName(name: String?) {
        stableName = name
    }

    /**
     * With a local clock of 1_000_000 and a diff of 2_500, this returns 1_002_500. Before the sync
     * completes, diff is 0 and the result equals the device time.
     */
    override fun getCurrentTime(): Long = System.currentTimeMillis() + diff

    override fun init(bundle: Bundle?) {

    }

    override fun init(context: Application, channel: Int): Boolean {

        // Repeated calls return true without redoing any work. isInit is set only after success,
        // so a failed attempt can be retried.
        if (isInit) return true

        this.channel = channel
        // The second argument is true for every environment except 5, and a non-zero code from the
        // security layer aborts init.
        val code = MXSecurity.init(MXApp.getContext(), MXGatewayRouter.get().getEnv() != 5)
        if (code != 0) {
            MXLog.e("MXNetService", "init, 初始化失败! Code:$code")
            return false
        }

        // The sync is enqueued, so init returns before diff is known.
        syncServerTime()

        MXNetCacheManagerRouter.get()?.clear()
        isInit = true

        return true
    }

    fun syncServerTime() {
        // A throwaway client with 10-second timeouts sends an OPTIONS request to the zuul host,
        // and only the Date header of the response is used.
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
            .newCall(Request.Builder().url("https://zuul.example").method("OPTIONS", null).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    MXLog.e("MXNetService", "syncServerTime failed!", e)
                    // On failure the offset resets to 0, so getCurrentTime falls back to the
                    // device clock.
                    diff = 0L
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        // A non-200 response leaves the previous offset in place. A missing or
                        // unparseable Date header gives null, which setServerTime ignores.
                        if (response.code == 200) {
                            val serverDate = response.headers.getDate("Date")
                            setServerTime(serverDate)
                        }
                    }
                }
            })
    }

    override fun setServerTime(serverTime: Date?) {
        serverTime?.also {
            val serverTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(it)
            // If the server reports 10_000 ms and the device reads 9_400 ms, diff becomes 600,
            // which getCurrentTime adds back.
            diff = it.time - System.currentTimeMillis()
            MXLog.i("MXNetService", "syncServerTime, succeed! server date=$serverTimeStr, diff=$diff")
        }
    }

    override fun addNetworkInterceptor(interceptor: Interceptor): INetService {
        globalNetworkInterceptors.add(interceptor)
        return this
    }

    override fun addInterceptor(interceptor: Interceptor): INetService {
        globalInterceptors.add(interceptor)
        return this
    }

    /**
     * Each gateway factory pairs a base URL from the gateway router with a signing interceptor.
     * The IM variant adds IMSign before MXV1Sign, so IMSign runs first.
     */
    override fun <T> createZuulApi(tClass: Class<T>): T =
        createApi(tClass, MXNetOptions.create(MXGatewayRouter.get().getZuul()).addInterceptor(MXV1Sign()))

    override fun <T> createGoZuulApi(tClass: Class<T>): T =
        createApi(tClass, MXNetOptions.create(MXGatewayRouter.get().getGozuul()).addInterceptor(MXV2Sign()))

    override fun <T> createIMApi(tClass: Class<T>): T =
        createApi(
            tClass,
            MXNetOptions.create(MXGatewayRouter.get().getImApi()).addInterceptor(IMSign()).addInterceptor(MXV1Sign())
        )

    override fun <T> createXApi(tClass: Class<T>): T =
        createApi(tClass, MXNetOptions.create(MXGatewayRouter.get().getXapp()).addInterceptor(MXV1Sign()))

    override fun <T> createSiSiIMApi(tClass: Class<T>): T =
        createApi(tClass, MXNetOptions.create(MXGatewayRouter.get().getSisiim()).addInterceptor(MXLiveSign()))

    override fun <T> createBHApi(tClass: Class<T>): T =
        createApi(tClass, MXNetOptions.create(MXGatewayRouter.get().getBh()).addInterceptor(MXV1Sign()))

    override fun <T> createApi(tClass: Class<T>, options: MXNetOptions?): T {
        val retrofitBuilder = Retrofit
            .Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(options?.basicUrl ?: "")
        // Timeouts and per-call interceptors apply only when options are given. Otherwise OkHttp
        // keeps its defaults and only the global interceptors are added.
        val okHttpBuilder = OkHttpClient.Builder()
        options?.also {
            okHttpBuilder
                .connectTimeout(it.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(it.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(it.readTimeout, TimeUnit.SECONDS)
            for (interceptor in it.networkInterceptors) {
                okHttpBuilder.addNetworkInterceptor(interceptor)
            }
            //环境不为 5 且为 debug 构建时，添加BFF的拦截器
            if (MXGatewayRouter.get().getEnv() != 5 && MXApp.buildType.equals("debug", true)) {
                MXLog.i("MXNetService", "createApi, add BffInterceptor, env=${MXGatewayRouter.get().getEnv()},buildType=${MXApp.buildType}")
                okHttpBuilder.addInterceptor(BffInterceptor())
            }
            // Application interceptors run in the order added: BffInterceptor first when it is
            // enabled, then the options' interceptors, then the global ones.
            for (interceptor in it.interceptors) {
                okHttpBuilder.addInterceptor(interceptor)
            }
        }
        for (interceptor in globalInterceptors) {
            okHttpBuilder.addInterceptor(interceptor)
        }
        for (interceptor in globalNetworkInterceptors) {
            okHttpBuilder.addNetworkInterceptor(interceptor)
        }
        // Passing a null KeyStore initialises the factory with the platform's default trusted
        // certificates. Anything other than a single X509TrustManager throws
        // IllegalStateException.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
        }
        val trustManager = trustManagers[0] as X509TrustManager

        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        val sslSocketFactory = sslContext.socketFactory

        okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManager)
        // The lambda looks up the default verifier on each check, so a later change to the
        // HttpsURLConnection default is picked up.
        okHttpBuilder.hostnameVerifier { hostname, session -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) }
        okHttpBuilder.eventListener(MXLoggingEventListener())

        // Every call builds its own OkHttpClient, so services do not share a connection pool or
        // dispatcher.
        return retrofitBuilder.client(okHttpBuilder.build())
            .build()
            .create(tClass)
    }

    companion object
}
