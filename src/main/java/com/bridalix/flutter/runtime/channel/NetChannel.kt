/*
 * Runs HTTP requests for Flutter through a Retrofit service obtained from MXNetServiceRouter. A
 * "request" call turns its argument map into a FlutterRequest, picks a service by domain and maps
 * the method name to an APIService call. That call runs on the IO scheduler and answers on the
 * main thread. Success and failure are both sent with result.success as a FlutterResponse map, so
 * Dart reads the statusCode instead of catching a channel error.
 */
package com.bridalix.flutter.runtime.channel

import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.flutter.runtime.model.FlutterRequest
import com.bridalix.flutter.runtime.model.FlutterResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 网络请求
 */
object NetChannel : AbsChannel() {

    /**
     * Replaced on every request by the service chosen for that request's domain.
     */
    private var apiService: APIService? = null

    private interface APIService {

        @HTTP(method = "DELETE", hasBody = true)
        fun delete(@Url url: String?, @HeaderMap headers: Map<String, Any>?, @Body body: Map<String, Any>?): Observable<FlutterResponse>

        @PUT
        fun put(@Url url: String?, @HeaderMap headers: Map<String, Any>?, @Body body: Map<String, Any>?): Observable<FlutterResponse>

        @POST
        fun post(@Url url: String?, @HeaderMap headers: Map<String, Any>?, @Body body: Map<String, Any>?): Observable<FlutterResponse>

        /**
         * For GET, mapParams becomes the query string instead of a body.
         */
        @GET
        fun get(@Url url: String?, @HeaderMap headers: Map<String, Any>?,
                @QueryMap params: Map<String, Any>?): Observable<FlutterResponse>

    }

    /**
     * Only "gozuul" selects createGoZuulApi; "zuul" and any other or missing domain use
     * createZuulApi.
     */
    private fun selectService(url: FlutterRequest): APIService? {
        val domain = url.domain
        return when (domain) {
            "gozuul" -> MXNetServiceRouter.get().createGoZuulApi(APIService::class.java)
            "zuul" -> MXNetServiceRouter.get().createZuulApi(APIService::class.java)
            else -> MXNetServiceRouter.get().createZuulApi(APIService::class.java)
        }

    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
        //网络连接，GET,POST
            "request" -> {
                // The arguments must be a HashMap; any other shape throws ClassCastException,
                // which AbsChannel turns into result.error.
                val map = call.arguments<Any>() as HashMap<*, *>
                val request = FlutterRequest(map)
                apiService = selectService(request)

                var observable: Observable<FlutterResponse>? = null
                // Method names match exactly in lowercase, so "POST" falls through to
                // notImplemented.
                when (request.method) {
                    "post" -> observable = apiService?.post(request.path, request.safeHeaders(), request.mapParams)
                    "get" -> observable = apiService?.get(request.path, request.safeHeaders(), request.mapParams)
                    "delete" -> observable = apiService?.delete(request.path, request.safeHeaders(), request.mapParams)
                    "put" -> observable = apiService?.put(request.path, request.safeHeaders(), request.mapParams)
                    else -> {
                        result.notImplemented()
                        return
                    }
                }

                observable!!.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<FlutterResponse> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(response: FlutterResponse) {
                        result.success(response.toMap())
                    }

                    override fun onError(e: Throwable) {
                        // An HTTP error keeps the server's status and message, e.g. 404 "Not
                        // Found". Any other failure, such as a timeout or a parse error, is
                        // reported as 504 with the exception's message.
                        if (e is HttpException) {
                            val errorResponse = FlutterResponse()
                            errorResponse.statusCode = e.code()
                            errorResponse.message = e.message()
                            result.success(errorResponse.toMap())
                        } else {
                            val errorResponse = FlutterResponse()
                            errorResponse.statusCode = 504
                            errorResponse.message = e.message
                            result.success(errorResponse.toMap())
                        }
                    }

                    override fun onComplete() {

                    }
                })
            }
            else -> result.notImplemented()
        }
    }

    override fun getChannelName(): String {
        return "network"
    }
}
