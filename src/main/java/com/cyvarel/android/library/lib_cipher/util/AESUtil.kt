/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding. The key string's UTF-8
 * bytes are the key itself, and the cipher text is unwrapped Base64, so decrypt undoes encrypt
 * only with the same key.
 */
package com.cyvarel.android.library.lib_cipher.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES (ECB, PKCS5 padding) with the key's UTF-8 bytes; the cipher text travels as Base64.
 */
object AESUtil {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    @JvmStatic
    fun encrypt(key: String, plain: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The key's UTF-8 byte length must be 16, 24 or 32, or init throws an InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(key: String, encrypted: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}
