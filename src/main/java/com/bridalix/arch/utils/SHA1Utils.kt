/*
 * Hashes text as SHA-1 over its UTF-8 bytes, so the 20-byte digest becomes 40 lowercase hex
 * digits.
 */
package com.bridalix.arch.utils

import java.security.MessageDigest

object SHA1Utils {

    /**
     * 返回字符串 UTF-8 编码的 SHA-1 -- 小写十六进制字符串
     */
    @JvmStatic
    fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
