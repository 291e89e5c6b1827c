/*
 * Maps any Throwable from a network call to an error code and message. buildResult sorts the error
 * by type into an ErrorDTO, and transformError wraps that DTO in a NetCustomerException.
 * NetworkErrorException and IOException give -100, and JsonSyntaxException gives -101. An
 * HttpException uses the errCode and errDesc fields of its error body when both are usable; it and
 * every other type otherwise fall back to -103.
 */
package com.bridalix.android.library.net.error

import android.accounts.NetworkErrorException
import android.text.TextUtils
import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

@Deprecated(message = "desc")
open class DefaultErrorDelegateImpl : IErrorDelegate {

    override fun transformError(error: Throwable): NetCustomerException {
        val pDto = buildResult(error)
        return NetCustomerException(pDto.errorCode, pDto.errorMessage)
    }

    fun buildResult(e: Throwable): ErrorDTO {
        return when (e) {
            is NetworkErrorException, is IOException -> {
                handleNetworkNotReachable()
            }
            is JsonSyntaxException -> {
                handleJsonException()
            }
            is HttpException -> {
                handleHttpException(e)
            }
            else -> {
                handleOtherException()
            }
        }
    }

    private val errorMsgParse: String = "data parse failed"
    private val errorMsgAPI: String = "failed"
    private val errorMsgNetwork: String = "network error"

    private fun handleHttpException(e: HttpException): ErrorDTO {
        try {
            // bytes() consumes the error body, so it can be read only once; an absent response, an
            // absent body or an empty body all go to the -103 fallback.
            val pErrorString = e.response()?.errorBody()?.bytes()
                ?.takeUnless { it.isEmpty() }
            if (pErrorString == null) {
                return handleOtherException()
            }
            // A body that is not valid JSON throws here and is caught below, which also gives
            // -103.
            val pJSON = JSONObject(String(pErrorString))

            val pDesc = pJSON.optString("errDesc")
            if (TextUtils.isEmpty(pDesc)) {
                return handleOtherException()
            }
            var pCode = 0

            // A non-numeric errCode such as "abc" leaves pCode at 0, so it ends in the fallback
            // too.
            try {
                val pCodeStr = pJSON.optString("errCode")
                if (!TextUtils.isEmpty(pCodeStr)) {
                    pCode = Integer.parseInt(pCodeStr)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // Code 0 counts as missing: {"errDesc":"x","errCode":"0"} yields -103, while
            // {"errDesc":"x","errCode":"42"} yields ErrorDTO("x", 42).
            return if (TextUtils.isEmpty(pDesc) || pCode == 0) {
                handleOtherException()
            } else {
                ErrorDTO(pDesc, pCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return handleOtherException()
        }

    }


    private fun handleOtherException(): ErrorDTO {
        return ErrorDTO(errorMsgAPI, -103)
    }

    private fun handleJsonException(): ErrorDTO {
        return ErrorDTO(errorMsgParse, -101)
    }

    private fun handleNetworkNotReachable(): ErrorDTO {
        return ErrorDTO(errorMsgNetwork, -100)
    }
}
