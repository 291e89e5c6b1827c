/*
 * Subscribes to MXNetResponse streams and turns each response or error into a call to onSuccess or
 * onFailed. onNext splits envelopes by isSuccess. Failed envelopes and upstream errors both pass
 * through onError, which converts the throwable to an MXNetException and offers it to the router's
 * global handler. onFailed runs only when that handler is absent or declines. Socket errors map to
 * fixed user-facing messages, and HTTP errors map to server-supplied or status-based ones.
 */
package com.bridalix.arch.net.protocol.rx

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.internal.trimSubstring
import retrofit2.HttpException

abstract class MXNetObserver<T : Any> : MXLifecycleObserver<MXNetResponse<T>> {

    constructor() : super()

    constructor(activity: FragmentActivity?) : super(activity)

    constructor(fragment: Fragment?) : super(fragment)

    constructor(context: Context?) : super(context)

    constructor(owner: LifecycleOwner?) : super(owner)

    constructor(vm: MXViewModel?) : super(vm)

    override fun onNext(t: MXNetResponse<T>) {
        super.onNext(t)
        if (t.isSuccess) {
            onSuccess(t.data)
        } else {
            // Sends the failed envelope down the same path as stream errors, so the global handler
            // also sees business failures.
            onError(MXNetException(t))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val exception = if (e is MXNetException) e else convertException(e)
        val handler = MXNetServiceRouter.get().globalErrorHandler
        // A true return means the global handler consumed the error, so onFailed is skipped.
        if (handler != null && handler.onErrorHandler(exception)) {
        } else {
            onFailed(exception)
        }
    }

    abstract fun onSuccess(data: T?)

    abstract fun onFailed(e: MXNetException)

    open fun convertException(t: Throwable): MXNetException {
        return when (t) {
            is HttpException -> {
                convertHttpException(t)
            }
            is SocketTimeoutException -> {
                // The empty code makes codeNumber 0 for these connectivity failures.
                MXNetException("", "请求超时，请检查网络连接！", t)
            }
            is ConnectException -> {
                MXNetException("", "连接服务器失败，请检查网络连接！", t)
            }
            is UnknownHostException -> {
                MXNetException("", "网络连接异常，请检查网络连接！", t)
            }
            is SSLHandshakeException -> {
                MXNetException("", "网络异常，请检查网络！", t)
            }
            else -> {
                MXNetException(t)
            }
        }
    }

    open fun convertHttpException(t: HttpException): MXNetException {
        val response = t.response()
        // getDate yields null when the Date header is missing or unparsable; the router receives
        // the value either way.
        if (t.code() == 401) {
            val serverDate = response?.headers()?.getDate("Date")
            MXNetServiceRouter.get().setServerTime(serverDate)
        }
        // string() consumes the error body, so it is read once here and reused by both checks
        // below.
        val body = response?.errorBody()?.string() ?: ""
        if (t.code() == 418) {
            val requestId = getRequestId(body)
            return MXNetException("418", "请求被拦截 (418_$requestId)")
        }
        // Only a body shaped like a JSON object is parsed as an envelope; if parsing fails, the
        // status-code fallback below is used.
        if (body.isNotEmpty() && body.startsWith("{") && body.endsWith("}")) {
            try {
                val type = object : TypeToken<MXNetResponse<JsonElement>>() {}.type
                val response = Gson().fromJson<MXNetResponse<JsonElement>>(body, type)
                //BFF错误 或 统一响应
                return MXNetException(response)
            } catch (e: Exception) {
                Log.e("MXNetObserver", "convert failed!", e)
            }
        }
        return convertSystemHttpException(t)
    }

    /**
     * For a body containing requestid = "ab12", returns ab12 with surrounding whitespace trimmed.
     * Without the key or the closing quote it returns null, which prints as null in the 418
     * message.
     */
    private fun getRequestId(body: String): String? {
        val key = "requestid = \""
        var start = body.indexOf(key)
        if (start > -1) {
            start += key.length
        } else {
            return null
        }
        val end = body.indexOf("\"", start)
        if (end < 0) return null
        return body.trimSubstring(start, end)
    }

    /**
     * A 503, for example, becomes code "503", with the status appended to a fixed message.
     */
    open fun convertSystemHttpException(t: HttpException): MXNetException {
        return MXNetException(t.code().toString(), "网络连接异常(${t.code()})", t)
    }
}
