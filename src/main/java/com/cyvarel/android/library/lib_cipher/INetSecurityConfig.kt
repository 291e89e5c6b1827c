/*
 * Declares what an OkHttp interceptor asks the host for each request: whether to encrypt, the RSA
 * public key, and whether to log bodies.
 */
package com.cyvarel.android.library.lib_cipher

import okhttp3.Request

interface INetSecurityConfig {
    /**
     * 判断当前接口是否需要进行接口加密
     */
    fun isNeedEncrypt(request: Request?): Boolean

    /**
     * 当前环境是否需要进行加密
     */
    fun enableEncrypt(): Boolean

    fun getRsaPubKey():String

    val isPrintBody: Boolean
}
