/*
 * Turns throwables from RxJava streams into ErrorDTO values that hold a message and a code.
 * errorTransform wraps the caller's Consumer<ErrorDTO> in a Consumer<Throwable>, which prints the
 * stack trace, calls buildResult and passes the result on. buildResult picks a handler by
 * exception type. Network and IO failures give -100 and JSON syntax errors give -101. HTTP errors
 * give the server's description and code when the body allows it, and everything else gives -103.
 */
package com.github.galnobex.basic.base.exception

import android.accounts.NetworkErrorException
import android.text.TextUtils
import java.io.IOException

import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.info
import com.google.gson.JsonSyntaxException

import io.reactivex.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

/**
 *     desc   : 接口异常处理器
 */
open class DefaultErrorDelegateImpl : IErrorDelegate, RDLogger {

    private val MSG_DATA_PARSE_ERROR = "数据解析错误!"
    private val MSG_API_FAILURE_ERROR = "发生了一些未知异常"
    private val MSG_NETWORK_ERROR = "似乎已断开与互联网的连接"
    override fun errorTransform(func: Consumer<ErrorDTO>): Consumer<Throwable> {
        return Consumer {
            it.printStackTrace()
            val error = buildResult(it)
            func.accept(error)
        }
    }

    /**
     * Open so a subclass can change the mapping. The when branches are checked in order, so any
     * IOException subclass counts as a network failure.
     */
    open fun buildResult(e: Throwable): ErrorDTO {
        try {
            info("---Exception Thread : ${Thread.currentThread()}")
        } catch (ignore: Exception) {
            e.printStackTrace()
        }
        return when {
            e is NetworkErrorException || e is IOException -> handleNetworkNotReachable()
            //JSON解析错误
            e is JsonSyntaxException -> handleJsonException()
            //http错误
            e is HttpException -> handleHttpException(e)
            else -> handleOtherException()
        }
    }

    /**
     * http请求,返回响应错误的处理
     */
    private fun handleHttpException(e: HttpException): ErrorDTO {
        try {
            val errorBody = e.response()?.errorBody()?.bytes()
            // True when the body is missing or has zero bytes, and both cases fall back to -103.
            if (errorBody?.isEmpty() != false) return handleOtherException()
            val json = String(errorBody, Charsets.UTF_8)
            val jsonObject = JSONObject(json)
            val errDesc = jsonObject.optString("errDesc")
            if (TextUtils.isEmpty(errDesc))
                return handleOtherException()
            // Stays 0 when errCode is absent or not a number, which sends the result to -103
            // below. For example, errDesc "x" with errCode "12" gives ErrorDTO("x", 12), while
            // errCode "abc" gives -103.
            var errCode = 0
            try {
                val temp = jsonObject.optString("errCode")
                if (!TextUtils.isEmpty(temp)) {
                    errCode = temp.toInt()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            return if (TextUtils.isEmpty(errDesc) || errCode == 0) {
                handleOtherException()
            } else
                ErrorDTO(errDesc, errCode)
        } catch (e: Exception) {
            // Any other failure, such as a body that is not valid JSON, also ends in -103.
            e.printStackTrace()
            return handleOtherException()
        }
    }

    /**
     * 未知异常的处理方法
     */
    private fun handleOtherException(): ErrorDTO {
        return ErrorDTO(MSG_API_FAILURE_ERROR, -103)
    }

    /**
     * 数据解析异常处理方法
     */
    private fun handleJsonException(): ErrorDTO {
        return ErrorDTO(MSG_DATA_PARSE_ERROR, -101)
    }

    /**
     * 网络不可达异常处理方法
     */
    private fun handleNetworkNotReachable(): ErrorDTO {
        return ErrorDTO(MSG_NETWORK_ERROR, -100)
    }

}
