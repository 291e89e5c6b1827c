/*
 * Hashes text as MD5 over its UTF-8 bytes and returns 32 lowercase hex digits, two for each digest
 * byte.
 */
package com.bridalix.arch.utils

import java.security.MessageDigest

object RSAUtils {

    /**
     * 字符串 UTF-8 编码的 MD5 -- 小写十六进制字符串
     */
    @JvmStatic
    fun md5String(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
