/*
 * Encrypts chosen OkHttp requests with an AES key and decrypts the wrapped JSON replies. The key
 * is a dashless random UUID made once per interceptor instance, so every request through that
 * instance shares it. When the config turns encryption on and accepts the request, the key is
 * RSA-encrypted under the configured public key and sent as header k, together with version header
 * v. A non-null body is read as UTF-8, AES-encrypted and wrapped as {"body": ...}. The reply must
 * be JSON with an integer code: on 200 its data string is AES-decrypted with the same key; any
 * other code becomes a plain JSON with code, message and success false.
 */
package com.cyvarel.android.library.lib_cipher.interceptor

import android.util.Log

import com.cyvarel.android.library.lib_cipher.INetSecurityConfig
import com.cyvarel.android.library.lib_cipher.util.AESUtil
import com.cyvarel.android.library.lib_cipher.util.RSAUtil

import java.io.IOException
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.json.JSONObject

class NetSecurityInterceptor(netSecurityConfig: INetSecurityConfig) : Interceptor {

    private var TAG :String = "NetSecurityInterceptor"

    /**
     * AES密钥KEY 请求参数需先进行启AES加密，AES密钥需使用RSA公钥加密
     */
    private var aesKey: String = UUID.randomUUID().toString().replace("-", "")


    private var netSecurityConfig: INetSecurityConfig = netSecurityConfig



    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var builder = request.newBuilder()
        // If either check fails, the original request is sent untouched, with no key header and no
        // processing of the response.
        if (!netSecurityConfig.enableEncrypt() || !netSecurityConfig.isNeedEncrypt(
                request
            )
        ) {
            Log.i(TAG, "addNetSecurityHeader:intercept, normal chain proceed")
            return chain.proceed(request)
        }
        var hasBody = hasBody(request)
        var reqStrBody = ""
        if (hasBody) {
            // The plaintext is read here only for logging; genEncryptBody writes the same request
            // body out a second time to encrypt it.
            reqStrBody = bodyToString(request.body)
        }
        Log.i(TAG, "addNetSecurityHeader:intercept, hasBody -> $hasBody")
        if (netSecurityConfig.isPrintBody) {
            Log.i(TAG, "========network Request body start=========\n")
            Log.i(TAG, reqStrBody)
            Log.i(TAG, "========network Request body end=========\n")
        }

        //添加安全相关的统一的Header
        addNetSecurityHeader(builder)
        if (hasBody) {
            Log.i(TAG, "addNetSecurityHeader:intercept, in hasBody req build")
            // The new JSON body replaces the original, and the original HTTP method is kept.
            val body = RequestBody.create(
                "application/json;charset=utf-8".toMediaTypeOrNull(),
                genEncryptBody(aesKey, request)
            )
            request = builder.method(request.method, body).build()
        } else {
            Log.i(TAG, "addNetSecurityHeader:intercept, normal req build")
            // Requests without a body still carry the k and v headers, and their replies are
            // decrypted in the same way.
            request = builder.build()
        }

        //发起请求的过程
        val response = chain.proceed(request)

        //对返回数据进行解密
        val body = response.body
        // Reading the body consumes it, so each path below builds a new body for the response it
        // returns.
        val resWrapStr = body?.string()
        val resWrapObj = JSONObject(resWrapStr)
        // The wrapper must have an integer code, or getInt throws JSONException out of intercept.
        val code = resWrapObj.getInt("code")
        var resStr = ""
        if (code == 200) {
            Log.i(TAG, "addNetSecurityHeader:intercept, code = 200")
            var resDataStr = resWrapObj.getString("data")
            // data is expected to be ciphertext under the same aesKey that was sent RSA-encrypted
            // in header k.
            resStr = AESUtil.decrypt(aesKey, resDataStr)
            if (netSecurityConfig.isPrintBody) {
                var requestUrl = request.url.toString()
                printDecryptResponse(requestUrl, reqStrBody, resStr)
            }

            //返回解密后的数据 code = 200
            val body1 = ResponseBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), resStr)
            var newResponse = response.newBuilder().body(body1).build()
            return newResponse
        } else {
            Log.i(TAG, "addNetSecurityHeader:intercept, code = $code")
            //自行处理code != 200的逻辑
            resStr = JSONObject().put("code", code).put("message", resWrapObj.getString("message")).put("success", false).toString()
            val body1 = ResponseBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), resStr)
            var newResponse = response.newBuilder().body(body1).build()
            if (netSecurityConfig.isPrintBody) {
                Log.i(TAG, "========network Response start=========\n")
                Log.i(TAG, resStr)
                Log.i(TAG, "========network Response end=========\n")
            }
            return newResponse
        }


    }

    /**
     * Joins URL, plaintext request body and decrypted reply into one log entry; it is called only
     * on the code 200 path.
     */
    private fun printDecryptResponse(requestUrl: String, reqBody: String, response: String) {
        val buffer = StringBuffer("========network Response start=========\n")
            .append("req url -> \n")
            .append(requestUrl)
            .append("\n")
            .append("req body -> \n")
            .append(reqBody)
            .append("\n")
            .append("response -> \n")
            .append(response)
            .append("\n")
            .append("========network Response end=========\n")
        Log.i(TAG, buffer.toString())

    }


    private fun addNetSecurityHeader(builder: Request.Builder) {
        Log.i(TAG, "addNetSecurityHeader:aesKey -> ***")
        // The RSA step runs on every encrypted request, even though aesKey never changes for this
        // instance.
        var rsaEncryptStr = RSAUtil.encryptData(netSecurityConfig.getRsaPubKey(), aesKey)
        Log.i(TAG, "addNetSecurityHeader:encrypted key -> $rsaEncryptStr")
        builder.addHeader("k", rsaEncryptStr)
        builder.addHeader("v", "0.0.1")
    }


    private fun genEncryptBody(aesKey: String, request: Request?): String {
        // Re-reads the body from the request rather than reusing the text read in intercept, then
        // encrypts it under the given key.
        var body = JSONObject().put("body", AESUtil.encrypt(aesKey, bodyToString(request?.body))).toString()
        return body
    }

    private fun hasBody(request: Request): Boolean {
        return request.body != null
    }

    private fun bodyToString(body: RequestBody?): String {
        try {
            val buffer = Buffer()
            // A null body yields an empty string, which is then encrypted like any other text.
            if (body != null) body.writeTo(buffer) else return ""
            return buffer.readUtf8()
        } catch (e: IOException) {
            e.printStackTrace()
            // On IOException this fixed text is returned in place of the body, and the caller logs
            // or encrypts it as if it were the body.
            return "bodyToString did not work"
        }
    }

}
