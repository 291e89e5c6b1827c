/*
 * Holds config values as strings, and some of them are JSON parsed with Gson when read. shareInfo
 * parses share again on every read. getShotCode parses shotCode into a string map once, caches it
 * and looks keys up in it.
 */
package com.prirofen.akapp.business.common.entity

import androidx.annotation.Keep
import com.prirofen.akapp.utils.log.AKLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class ApolloConfig {
    var forceStoragePermission: String? = null
    private var shotCodeObject: HashMap<String, String>? = null
    var shotCode: String? = null
    var share: String? = null
    var akc_3rd_service: String? = null

    var networkDiagnostic: String? = null

    var networkDiagnosticHosts: String? = null

    var canary: String? = null

    var message_list_capsule: String? = null

    @Keep
    class ShareInfo {
        /**
         * Keeps 0 when the share JSON has no such field.
         */
        var wxImagePathType = 0
    }

    val shareInfo: ShareInfo?
        get() {
            // A null or empty share gives null without calling Gson.
            if (share.isNullOrEmpty()) return null
            return Gson().fromJson(share, ShareInfo::class.java)
        }

    private fun parseShotCodeObject(): HashMap<String, String>? {
        return try {
            // Only a non-null parse result stays cached; a null result makes the next call parse
            // again.
            if (shotCodeObject == null) {
                shotCodeObject = Gson().fromJson(shotCode, object : TypeToken<HashMap<String, String>>() {}.type)
            }
            shotCodeObject
        } catch (e: Exception) {
            AKLog.e(TAG, "getShotCode,error!", e)
            null
        }
    }

    /**
     * Returns null when the key is absent, shotCode is null, or parsing fails.
     */
    fun getShotCode(key: String): String? {
        return parseShotCodeObject()?.get(key)
    }

    companion object {
        private const val TAG = "ApolloConfig"
    }
}
