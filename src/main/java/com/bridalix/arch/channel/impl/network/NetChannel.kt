/*
 * Bridges channel calls to HTTP: each incoming request body is turned into a Retrofit call on an
 * APIService chosen by its domain, and the reply is handed back through the channel callback as a
 * map. Both entry points, upload and data, check their input, pick a service through
 * getAPIService, build the call and pass it to request. request runs the call on the io scheduler,
 * checks for an expired login on the main thread, and reports both replies and failures through
 * onSuccess. Every domain except "live" shares one cached service held in apiServices.
 */
package com.bridalix.arch.channel.impl.network

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import cn.altavik.android.rudolph.Rudolph
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.toMediaFile
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.gson
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal class NetChannel : IMXChannel {

    /**
     * Keeps the field names intact under code shrinking; fields stay null until set by the caller,
     * except method.
     */
    @Keep
    open class RequestBody {

        var domain: String? = null

        /**
         * data() matches this value case-sensitively, so "GET" or "Post" falls through to an
         * argument error.
         */
        var method: String? = "get"

        var path: String? = null

        var headers: HashMap<String, Any>? = null

        var parameters: JsonElement? = null

        var body: String? = null

        /**
         * This field and cacheValidDuration travel only as headers, which safeHeaders adds.
         */
        var cachePolicy: Int? = null

        var cacheValidDuration: Int? = null

        /**
         * Changes the stored map in place: it creates it when null and writes the cache headers on
         * every call, returning the same instance each time. Repeated calls overwrite the same two
         * keys, so calling it again changes nothing further.
         */
        fun safeHeaders(): HashMap<String, Any> {
            if (headers == null) {
                headers = HashMap()
            }
            cachePolicy?.let {
                headers?.put("app-cache-strategy", it)
            }
            cacheValidDuration?.let {
                headers?.put("app-cache-timeout", it)
            }
            return headers!!
        }

        /**
         * Falls back to JsonNull so Retrofit always receives a body argument for put, delete and
         * post.
         */
        fun safeParams() = parameters ?: JsonNull.INSTANCE

        /**
         * Builds GET query parameters by reading the JSON through gson as a string map and
         * dropping null or empty values, so {"a":"1","b":""} becomes {a=1}; with no parameters an
         * empty map is returned.
         */
        fun safeMapParams(): HashMap<String, String> {
            return parameters?.let { params ->
                val temp: HashMap<String, String?> = gson.fromJson(
                    params,
                    object : TypeToken<HashMap<String, String>>() {}.type
                )

                val result = LinkedHashMap<String, String>()
                for ((key, value) in temp) {
                    if (!value.isNullOrEmpty()) {
                        result[key] = value
                    }
                }
                result
            } ?: HashMap()

        }
    }

    /**
     * Describes one upload: name is the multipart field name, fileName the reported file name, and
     * either data (Base64 content) or file (path or URI) supplies the bytes.
     */
    @Keep
    class UploadRequestBody : RequestBody() {

        var name: String? = null

        var fileName: String? = null

        var file: String? = null

        var data: String? = null

        /**
         * 客户端指定的文件类型（后缀），优先用于确定mimetype
         */
        var type: String? = null

        /**
         * 优先使用客户端指定类型，客户端缺失时使用本地文件后缀确定mimetype
         */
        val mimeType: MediaType?
            get() {
                // The MIME type comes from the client type first, then from the local file's
                // extension: type null with file "photo.jpg" gives "jpg" and then image/jpeg; an
                // unknown extension falls back to application/octet-stream. Only the Base64 data
                // branch of upload uses this value.
                var extension = type
                if (extension.isNullOrEmpty()) {
                    file?.let {
                        extension = File(it).extension.replace(".", "")
                    }
                }
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                return if (mimeType.isNullOrEmpty()) {
                    "application/octet-stream".toMediaTypeOrNull()
                } else {
                    mimeType.toMediaTypeOrNull()
                }
            }
    }

    @JvmSuppressWildcards
    private interface APIService {

        @POST
        fun upload(
            @Url url: String?,
            @Body body: okhttp3.RequestBody
        ): Observable<FlutterResponse>

        @GET
        fun getRequest(
            @Url url: String?,
            @HeaderMap header: Map<String, Any>?,
            @QueryMap params: HashMap<String, String>?
        ): Observable<FlutterResponse>

        @POST
        fun postRequest(
            @Url url: String?,
            @HeaderMap header: Map<String, Any>?,
            @Body params: JsonElement?
        ): Observable<FlutterResponse>

        @PUT
        fun putRequest(
            @Url url: String?,
            @HeaderMap header: Map<String, Any>?,
            @Body params: JsonElement?
        ): Observable<FlutterResponse>

        @HTTP(method = "DELETE", hasBody = true)
        fun deleteRequest(
            @Url url: String?,
            @HeaderMap header: Map<String, Any>?,
            @Body params: JsonElement?
        ): Observable<FlutterResponse>

    }

    /**
     * Needs parameters to be a JSON object, so a missing parameters value is also rejected. When
     * both data and file are set, data wins.
     */
    fun upload(
        channelRequest: MXChannelRequest<UploadRequestBody>,
        callback: MXChannelCallback
    ) {
        val params = channelRequest.params.data
        if (params == null) {
            callback.onArgumentError()
            return
        }

        if (params.parameters !is JsonObject) {
            callback.onArgumentError()
            return
        }

        val apiService = getAPIService(params.domain, params)
        var requestBody: okhttp3.RequestBody?
        when {
            !params.data.isNullOrEmpty() -> {
                // android.util.Base64 throws IllegalArgumentException on malformed input, and this
                // happens on the caller's thread before any request is made.
                val buffer = Base64.decode(params.data, Base64.DEFAULT)
                requestBody =
                    buffer.toRequestBody(params.mimeType, 0, buffer.size)
            }
            !params.file.isNullOrEmpty() -> {
                val file = if (params.file!!.startsWith("file://", true)
                    || params.file!!.startsWith("content://", true)
                ) {
                    val uri = Uri.parse(params.file)
                    uri.toMediaFile()
                } else {
                    File(params.file!!).toMediaFile()
                }
                // Streams the file instead of loading it into memory. Because writeTo opens a new
                // stream each time it runs, a body that is written again reads from the start.
                // Failures are wrapped in IOException, so they reach request's onError and come
                // back as status 504.
                requestBody = object : okhttp3.RequestBody() {
                    override fun contentType(): MediaType? {
                        return file.mimeType.toString().toMediaTypeOrNull()
                    }

                    override fun contentLength(): Long {
                        return file.length
                    }

                    override fun writeTo(sink: BufferedSink) {
                        MXLog.d(TAG, "uploadFile, write file:${file.uri}")
                        val stream = file.openReadStream()
                        if (stream != null) {
                            try {
                                stream.source().use { source ->
                                    sink.writeAll(source)
                                }
                            } catch (e: Exception) {
                                MXLog.e(TAG, "uploadFile, writeTo failed! file:${file.uri}", e)
                                throw IOException("uploadFile, writeTo failed! file:${file.uri}", e)
                            }
                        } else {
                            throw IOException("uploadFile, open stream failed! file:${file.uri}")
                        }
                    }

                }
            }
            else -> {
                val message = "参数错误，data 与 file 至少传一个！"
                MXLog.e(TAG, message)
                callback.onError(message)
                return
            }
        }

        // With no name given, the part is named from a fourteen-digit yyyyMMddHHmmss timestamp
        // plus ".jpg", whatever the real content type is.
        var fileName = params.fileName
        if (fileName.isNullOrEmpty()) {
            fileName = String.format("%s.jpg", timeFormat)
        }
        val filePart =
            MultipartBody.Part.createFormData(params.name ?: "file", fileName, requestBody)
        val multipartBuilder =
            MultipartBody.Builder().setType(MultipartBody.FORM).addPart(filePart)

        // This is always true once the check above has passed. Primitive values go in unquoted
        // through asString, while objects and arrays are sent as JSON text: {"id":5,"tags":["a"]}
        // becomes the fields id=5 and tags=["a"].
        if (params.parameters is JsonObject) {
            params.parameters?.asJsonObject?.entrySet()?.let { entries ->
                for (entry in entries) {
                    multipartBuilder.addFormDataPart(
                        entry.key.toString(),
                        if (entry.value.isJsonPrimitive) entry.value.asString else entry.value.toString()
                    )
                }
            }
        }

        request(apiService.upload(params.path, multipartBuilder.build()), callback)
    }

    /**
     * Dispatches on the lowercase HTTP verb. GET sends parameters as a filtered query map, and
     * put, delete and post send them as a JSON body.
     */
    fun data(channelRequest: MXChannelRequest<RequestBody>, callback: MXChannelCallback) {
        val params = channelRequest.params.data
        if (params == null) {
            callback.onArgumentError()
            return
        }

        val apiService = getAPIService(params.domain, params)
        when (params.method) {
            "get" -> {
                request(
                    apiService.getRequest(params.path, params.safeHeaders(), params.safeMapParams()),
                    callback
                )
            }
            "put" -> {
                request(
                    apiService.putRequest(params.path, params.safeHeaders(), params.safeParams()),
                    callback
                )
            }
            "delete" -> {
                request(
                    apiService.deleteRequest(params.path, params.safeHeaders(), params.safeParams()),
                    callback
                )
            }
            "post" -> {
                val request: Observable<FlutterResponse>
                // A non-empty raw body string is parsed into JSON and replaces parameters
                // entirely; otherwise parameters, or JsonNull, is posted.
                request = if (!StringUtils.isEmpty(params.body)) {
                    apiService.postRequest(
                        params.path,
                        params.safeHeaders(),
                        Gson().fromJson(params.body, JsonElement::class.java)
                    )
                } else {
                    apiService.postRequest(params.path, params.safeHeaders(), params.safeParams())
                }
                request(request, callback)
            }
            else -> {
                callback.onArgumentError()
                return
            }
        }
    }

    /**
     * The call runs on io and the reply moves to the main thread for the login check, which starts
     * navigation. It then moves back to io, so the callback is never invoked on the main thread.
     */
    private fun request(observable: Observable<FlutterResponse>, callback: MXChannelCallback) {
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The code "40005", compared without case, opens the /loginExpired route on the
                // current activity, but the response still passes on to the callback unchanged.
                if ("40005".equals(it.code, true)) {
                    Rudolph.builder("/loginExpired")
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .build()
                        .execute(MXApp.getCurrentActivity())
                }
                it
            }
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<FlutterResponse> {

                // The Disposable is not kept, so an ongoing call cannot be cancelled from here.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: FlutterResponse) {
                    callback.onSuccess(response.toMap())
                }

                // Failures are reported through onSuccess as a response map, not as channel
                // errors. An HTTP error response carries its real status code and message, while
                // any other failure (timeout, I/O, parsing) is given status 504 with the exception
                // message.
                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        val response = FlutterResponse()
                        response.statusCode = e.code()
                        response.message = e.message()
                        callback.onSuccess(response.toMap())
                    } else {
                        val response = FlutterResponse()
                        response.statusCode = 504
                        response.message = e.message
                        callback.onSuccess(response.toMap())
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * "live" services are never cached, because their interceptor captures this request's body to
     * copy its token. Every other domain, including null, is built once and reused, so later
     * bodies passed here have no effect on it.
     */
    private fun getAPIService(domain: String?, body: RequestBody): APIService {
        if (domain == "live") {
            return createAPIService(domain, body)
        }
        return apiServices[domain] ?: (createAPIService(domain, body)).also {
            apiServices[domain] = it
        }
    }

    /**
     * Unknown or null domains fall back to the zuul service, and "h5Shop" and "h5shop" build the
     * same configuration.
     */
    private fun createAPIService(domain: String?, body: RequestBody): APIService {
        return when (domain) {
            "zuul" -> MXNetServiceRouter.get().createZuulApi(APIService::class.java)
            "gozuul" -> MXNetServiceRouter.get().createGoZuulApi(APIService::class.java)

            "sisiim" -> MXNetServiceRouter.get().createSiSiIMApi(APIService::class.java)

            "bh" -> MXNetServiceRouter.get().createBHApi(APIService::class.java)

            // app-sign 鉴权
            "h5Shop" -> MXNetServiceRouter.get().createApi(APIService::class.java, MXNetOptions.Companion.create(
                MXGatewayRouter.get().mallShop).addAppSign())
            "h5shop" -> MXNetServiceRouter.get().createApi(APIService::class.java, MXNetOptions.Companion.create(
                MXGatewayRouter.get().mallShop).addAppSign())
            "xiangtuan" -> MXNetServiceRouter.get().createApi(APIService::class.java, MXNetOptions.Companion.create(
                MXGatewayRouter.get().xiangtuan).addAppSign())
            "wx" -> MXNetServiceRouter.get().createApi(APIService::class.java, MXNetOptions.Companion.create(
                MXGatewayRouter.get().wx).addAppSign())

            // live 鉴权+登录
            "live" -> MXNetServiceRouter.get().createApi(APIService::class.java, MXNetOptions.Companion.create(
                MXGatewayRouter.get().live).addLiveSign().addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // Calling safeHeaders here also writes the cache headers into the captured map,
                // but only x-auth-token is copied onto the outgoing request, and only when it is
                // non-empty.
                val xAuthToken = body?.safeHeaders()?.get("x-auth-token")
                xAuthToken?.toString()?.let {
                    if (it.isNotEmpty()) {
                        requestBuilder.header("x-auth-token", it)
                    }
                }
                chain.proceed(requestBuilder.build())
            }
            )

            "xapp" -> MXNetServiceRouter.get().createXApi(APIService::class.java)
            else -> MXNetServiceRouter.get().createZuulApi(APIService::class.java)
        }
    }

    companion object {
        private const val TAG = "NetChannel"
    }

    /**
     * Caches the service for each domain, with null as a valid key, for the lifetime of this
     * channel instance.
     */
    private val apiServices: MutableMap<String?, APIService> = LinkedHashMap()
    /**
     * Creates a new formatter on every read, giving the current time in the default locale.
     */
    private val timeFormat: String
        get() = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
}
