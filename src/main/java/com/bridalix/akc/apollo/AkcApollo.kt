/*
 * Fetches a remote key/value configuration into an ApolloBean and falls back to a bundled asset
 * JSON until a fetch succeeds. getApollo requests the data over the network, keeps the result for
 * a cache window, and hands a bean to the consumer on success, on null data and on failure.
 * getApolloBean copies each top-level JSON primitive into a same-named ApolloBean field, or passes
 * it to a same-named method, by reflection. The get overloads walk a dotted key through that bean,
 * then expand placeholders and drop unresolved query parameters, and the canary helpers apply
 * rollout rules for the current user.
 */
package com.bridalix.akc.apollo

import android.net.Uri
import androidx.core.util.Consumer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.gson
import com.bridalix.arch.utils.optBoolean
import com.bridalix.arch.utils.optInt
import com.bridalix.arch.utils.optJsonObject
import com.bridalix.arch.utils.optLong
import io.reactivex.Observable
import retrofit2.http.GET

object AkcApollo {
    /**
     * Last fetched bean; it stays null until a fetch returns non-null data, and from then on get()
     * prefers it over the asset default.
     */
    private var apolloBean: ApolloBean? = null
    private var lastTime = 0L
    /**
     * 1000 * 60 * 30 = 1,800,000 ms, so a fetched bean is reused for 30 minutes.
     */
    private var cacheTime = 1000 * 60 * 30L

    private val api: ApolloApi by lazy {
        MXNetServiceRouter.get().createApi(ApolloApi::class.java, MXNetOptions.create(MXGatewayRouter.get().zuul))
    }

    /**
     * Built on first access by running the bundled asset through the same reflective mapping as
     * network data.
     */
    private val defaultApolloBean: ApolloBean by lazy {
        MXApp.getContext().resources.assets.open("mx-apollo/apollo.json").use {
            val jsonElement: JsonElement = gson.fromJson(JsonReader(it.reader().buffered()), JsonElement::class.java)
            getApolloBean(jsonElement)
        }
    }

    interface ApolloApi {
        @GET("/aggregation-center-facade/api/app/front/conf/map")
        fun request(): Observable<MXNetResponse<JsonElement>>
    }

    @JvmOverloads
    @JvmStatic
    fun init(consumer: Consumer<ApolloBean>? = null) {
        MXLog.i("AkcApollo", "init")
        getApollo(false, consumer)
    }

    @JvmStatic
    fun getApollo(force: Boolean = false, consumer: Consumer<ApolloBean>? = null) {
        MXLog.i("AkcApollo", "getApollo, force=$force, apollo=${apolloBean != null}")
        // The cache is used only when not forced, a bean exists and it is younger than cacheTime;
        // in that case the consumer runs synchronously, otherwise it runs from the network
        // callback.
        if (!force) apolloBean?.also {
            if (System.currentTimeMillis() - lastTime < cacheTime) {
                MXLog.i("AkcApollo", "getApollo, cache")
                consumer?.accept(it)
                return
            }
        }
        // Captured before the request, so a failure or null data hands back the bean as it was
        // when the call started.
        val lastApolloBean = if (apolloBean != null) apolloBean!! else defaultApolloBean
        api.request().compose(MXNetTransformer<MXNetResponse<JsonElement>>()).subscribe(object : MXNetObserver<JsonElement>() {
            override fun onSuccess(data: JsonElement?) {
                if (data != null) {
                    // The whole bean is replaced, so a key missing from the response gets
                    // ApolloBean's initial value, not the previous one.
                    apolloBean = getApolloBean(data)
                    lastTime = System.currentTimeMillis()
                    consumer?.accept(apolloBean!!)
                    MXLog.i("AkcApollo", "getApollo, success!")
                } else {
                    MXLog.e("AkcApollo", "getApollo, data is null,use cache or default!")
                    consumer?.accept(lastApolloBean)
                }
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e("AkcApollo", "getApollo, failed,use cache or  default!", e)
                consumer?.accept(lastApolloBean)
            }

        })
    }

    private fun getApolloBean(data: JsonElement): ApolloBean {
        MXLog.i("AkcApollo", "getApolloBean")
        val bean = ApolloBean()
        data.asJsonObject.entrySet().forEach {
            try {
                // Objects, arrays and JSON nulls are not mapped; only primitives are.
                if (it.value.isJsonPrimitive) it.value.asJsonPrimitive.also { json ->
                    when {
                        // JSON object/array strings go through a parsing method named after the key
                        json.isString -> json.asString.also { string ->
                            if ((string.startsWith("{") && string.endsWith("}")) || (string.startsWith("[") && string.endsWith("]"))) ApolloBean::class.java.getDeclaredMethod(it.key, String::class.java).invoke(bean, string)
                            else ApolloBean::class.java.getDeclaredField(it.key).set(bean, string)
                        }
                        json.isBoolean -> ApolloBean::class.java.getDeclaredField(it.key).set(bean, json.asBoolean)
                        // Numbers are read with asInt; an error for one key is caught below, so
                        // the remaining keys still load.
                        json.isNumber -> ApolloBean::class.java.getDeclaredField(it.key).set(bean, json.asInt)
                    }
                } else MXLog.e("AkcApollo", "getApolloBean, don't support key=\"${it.key}\"")
            } catch (e: Exception) {
                MXLog.e("AkcApollo", "getApolloBean, set \"${it.key}\" value failed!", e)
            }

        }
        return bean
    }

    @JvmStatic
    fun get() = if (apolloBean != null) apolloBean!! else defaultApolloBean

    @JvmStatic
    fun getShotCode(key: String?, consumer: Consumer<String?>?) {
        if (key.isNullOrBlank()) {
            consumer?.accept(null)
            return
        }
        get("shotCode.$key", null, true, Consumer {
            // force is true, so each call goes to the network; the consumer is called only for a
            // null result or a JsonElement result.
            if (it == null) consumer?.accept(null)
            else if (it is JsonElement) consumer?.accept(it.asString)
        })
    }

    @JvmStatic
    fun get(key: String, map: Map<String, String>?, force: Boolean, consumer: Consumer<Any?>?) {
        getApollo(force, Consumer {
            consumer?.accept(get<Any?>(it, key, map))
        })
    }

    /**
     * Synchronous read from the current bean, with no fetch.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> get(key: String, map: Map<String, String>? = null): T? = get(apolloBean ?: defaultApolloBean, key, map)

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(src: ApolloBean, key: String, map: Map<String, String>?): T? {
        var target: Any? = src
        // walk the dotted key through maps and declared fields
        key.split(".").forEach {
            // Once a segment resolves to null, later segments are skipped and the result is null.
            if (target == null) return@forEach
            if (target is Map<*, *>) target = (target as Map<String, Any?>)[it]
            else try {
                // getDeclaredField searches only the runtime class itself, so a segment naming no
                // field there returns null.
                target = target!!::class.java.getDeclaredField(it).get(target)
            } catch (e: NoSuchFieldException) {
                MXLog.w("AkcApollo", "参数错误, key=$key")
                return null
            }
        }
        // Only string results are post-processed; other values are returned unchanged.
        if (target is String) {
            // replace ${hostName} placeholders with the configured hosts
            if (target.toString().contains("\${")) apolloBean?.apply {
                hosts.javaClass.declaredFields.forEach {
                    val value = it.get(hosts)
                    target = if (value != null) target.toString().replace("\${${it.name}}", value.toString()) else target.toString()
                }
            }
            // replace :name placeholders with the given values
            if (target.toString().contains(":") && map != null) target = map.entries.fold(target.toString()) { t, s ->
                t.replace(":${s.key}", s.value)
            }
            // drop query parameters that are blank or still unresolved
            try {
                // The query is rebuilt keeping non-blank values that don't start with ":";
                // "?a=1&b=:uid&c=" becomes "?a=1". getQueryParameter returns the first value, so
                // repeated names keep one. On a parse error the substituted string is returned.
                Uri.parse(target.toString()).also { uri ->
                    Uri.parse(target.toString()).buildUpon().clearQuery().also { builder ->
                        uri.queryParameterNames.forEach {
                            uri.getQueryParameter(it)?.also { value ->
                                if (value.isNotBlank() && !value.startsWith(":")) builder.appendQueryParameter(it, value)
                            }
                        }
                        target = builder.build().toString()
                    }
                }
            } catch (e: Exception) {
                MXLog.e("AkcApollo", e)
            }
        }
        // The cast is unchecked because T is erased, so a type mismatch shows up at the caller.
        return target as? T
    }

    @JvmStatic
    fun checkIsMarketReview(): Boolean {
        try {
            // No market_review list means not under review.
            if (get().market_review == null) return false
            val channel = DeviceUtils.getChannel()
            val versionCode = DeviceUtils.getVersionCode().toInt()
            get().market_review.forEach {
                // True only when the version code matches exactly and the list for that entry
                // contains the current channel.
                if (it.versionCode == versionCode && it.channles.contains(channel)) return true
            }
        } catch (e: Exception) {
            MXLog.e("AkcApollo", "checkIsMarketReview error!", e)
        }
        return false
    }

    /**
     * Reads the rule synchronously from the current bean; a missing key gives the default.
     */
    @JvmStatic
    @JvmOverloads
    fun canary(key: String, default: Boolean = false): Boolean = canaryByJson(get().canary?.get(key), default)

    @JvmStatic
    @JvmOverloads
    fun asyncCanary(key: String, default: Boolean, consumer: Consumer<Boolean>?) {
        // Same rule, evaluated after getApollo, which may serve the cached bean or fetch a new
        // one.
        getApollo(false, Consumer {
            consumer?.accept(canaryByJson(it.canary?.get(key), default))
        })
    }

    /**
     * Rules run in order: disabled gives false, an app version below appVersion.android gives
     * false, no user code gives the default, a listed user code gives true, an excluded one gives
     * false, and rate 0 gives false. A JSON value that is not an object throws ClassCastException,
     * which is caught and gives the default.
     */
    private fun canaryByJson(jsonElement: JsonElement?, default: Boolean): Boolean {
        if (jsonElement != null) try {
            (jsonElement as JsonObject).apply {
                if (!optBoolean("enable")) return false
                optJsonObject("appVersion")?.also {
                    if (DeviceUtils.getVersionCode() < it.optLong("android")) return false
                }
                val idolCode = AkcSettingsRouter.get().idolCode
                if (idolCode.isNullOrBlank()) return default
                // userCodes is checked first, so a code in both lists counts as enabled.
                getAsJsonArray("userCodes")?.forEach { if (it.asString == idolCode) return true }
                getAsJsonArray("excludeUserCodes")?.forEach { if (it.asString == idolCode) return false }
                val rate = optInt("rate")
                // Otherwise the code modulo 100 is compared with rate: for code 12345 and rate 50,
                // 45 <= 50 gives true. A non-numeric code gives the default.
                if (rate == 0) return false
                // user code modulo 100 decides whether the user falls within the rollout rate
                return idolCode.toIntOrNull()?.run { this % 100 <= rate } ?: default
            }
        } catch (e: Exception) {
            MXLog.e("canary error!", e)
            return default
        }
        return default
    }
}
