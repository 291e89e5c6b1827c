/*
 * Computes MD5 digests of a file's bytes or a string's bytes and renders them as 32 lowercase hex
 * characters. Both md5 overloads pass the raw digest to bytesToHex and return an empty string when
 * the input is missing or any exception occurs.
 */
package com.bridalix.arch.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Formatter

object MD5Utils {

    /**
     * 返回文件的MD5--十六进制字符串
     *
     * @param file 需要获取md5校验码的文件
     * @return 返回文件的MD5--十六进制字符串
     */
    fun md5(file: File): String {
        var bytesToHex: String
        try {
            if (!file.exists()) {
                return ""
            }
            bytesToHex = FileInputStream(file).use { fis ->
                val buffer = ByteArray(1024)
                val md = MessageDigest.getInstance("MD5")
                var numRead = 0
                // Reads 1024-byte chunks so a large file is never loaded whole; only numRead bytes
                // of each chunk go to the digest because the last read may fill the buffer partly.
                while (fis.read(buffer, 0, buffer.size).also { numRead = it } != -1) {
                    md.update(buffer, 0, numRead)
                }
                fis.close()
                bytesToHex(md.digest())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bytesToHex = ""
        }
        return bytesToHex
    }

    /**
     * 获取字符串的md5 16进制格式
     *
     * @param key 字符串
     * @return md5结果 32位字符串（小写）
     */
    fun md5(key: String?): String {
        if (key == null) {
            return ""
        }
        var bytes: String
        try {
            val lDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8, so non-ASCII text is hashed by its UTF-8
            // bytes.
            lDigest.update(key.toByteArray())
            val md = lDigest.digest()
            bytes = bytesToHex(md)
        } catch (e: Exception) {
            e.printStackTrace()
            bytes = ""
        }
        return bytes
    }

    /**
     * 二进制转16进制
     *
     * @param hash 二进制数组
     * @return 字符串
     */
    private fun bytesToHex(hash: ByteArray): String {
        val formatter = Formatter()
        for (b in hash) {
            // %02x zero-pads each byte to two digits and prints a negative byte as unsigned, e.g.
            // 10 becomes 0a and -1 becomes ff.
            formatter.format("%02x", b)
        }
        val result = formatter.toString()
        formatter.close()
        return result
    }
}
