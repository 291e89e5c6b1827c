/*
 * Wraps one multi-process MMKV store named "app" for app-wide settings: fixed user-profile keys,
 * typed get/set overloads, Gson-serialised objects and strings saved with an expiry. The store is
 * built lazily on first access, and at that point any entries left in the legacy SharedPreferences
 * file are imported, cleared and the XML file deleted. Expiring values are stored as StorageModel
 * JSON. Readers detect that shape, return the inner value while it is fresh, and remove the key
 * once StorageModel reports it overdue. clearExpiredKeys sweeps every key for such wrappers on a
 * background thread.
 */
package com.bridalix.arch.utils

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mmkv.StorageModel
import com.tencent.mmkv.MMKV
import java.io.File
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object AppSettings {

    /**
     * MMKV.initialize must run before mmkvWithID. Both run inside this lazy block, so the first
     * call to any accessor pays for setup and migration.
     */
    private val mmkv: MMKV by lazy {
        MMKV.initialize(MXApp.getContext())
        val settings = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        // 迁移SharedPreferences
        try {
            val appDataDir = ContextCompat.getDataDir(MXApp.getContext())
            val xmlFile = File(
                appDataDir,
                "shared_prefs${File.separator}eachingmobile.pref.xml"
            )

            val oldPrefName = "eachingmobile.pref"
            val oldSettings = MXApp.getContext().getSharedPreferences(oldPrefName, Context.MODE_PRIVATE)
            MXLog.i("AppSettings", "sharedPreferences是否不为空," + oldSettings.all.isNotEmpty())
            // Migration runs only while the old preferences still hold data. After an import they
            // are cleared, so later first accesses skip this branch.
            if (oldSettings.all.isNotEmpty()) {
                MXLog.i("AppSettings", "正在迁移${oldPrefName}")
                settings.importFromSharedPreferences(oldSettings)
                // Clearing the old preferences and deleting their XML file keeps the same entries
                // from being imported again on a later launch.
                oldSettings.edit().clear().apply()
                if (xmlFile.exists()) {
                    xmlFile.delete()
                }
                MXLog.i("AppSettings", "迁移成功!")
            }
        } catch (e: Exception) {
            // A failed migration is only logged and the new store is still returned, so old values
            // may simply be missing from it.
            MXLog.e("AppSettings", "历史数据迁移失败!", e)
        }
        return@lazy settings
    }

    @JvmStatic
    fun getUserId(): String? {
        // Like the other profile getters, a missing key reads as "" rather than null.
        return mmkv.getString("KEY_USER_ID", "")
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        mmkv.encode("KEY_USER_ID", userId)
    }

    @JvmStatic
    fun getToken(): String? {
        return mmkv.getString("KEY_USER_TOKEN", "")
    }

    @JvmStatic
    fun setToken(token: String?) {
        mmkv.encode("KEY_USER_TOKEN", token)
    }

    @JvmStatic
    fun getSubUserId(): String? {
        return mmkv.getString("KEY_SUBUSER_ID", "")
    }

    @JvmStatic
    fun setSubUserId(subUserId: String?) {
        mmkv.encode("KEY_SUBUSER_ID", subUserId)
    }

    @JvmStatic
    fun getAvatar(): String? {
        return mmkv.getString("KEY_AVATAR", "")
    }

    @JvmStatic
    fun setAvatar(value: String?) {
        mmkv.encode("KEY_AVATAR", value)
    }

    @JvmStatic
    fun getNickName(): String? {
        return mmkv.getString("KEY_NICKNAME", "")
    }

    @JvmStatic
    fun setNickName(value: String?) {
        mmkv.encode("KEY_NICKNAME", value)
    }

    @JvmStatic
    fun getLastLiveNo(): String? {
        return mmkv.getString("KEY_LAST_LIVE_NO", "")
    }

    @JvmStatic
    fun setLastLiveNo(value: String?) {
        mmkv.encode("KEY_LAST_LIVE_NO", value)
    }

    @JvmStatic
    fun set(key: String?, value: String?) {
        mmkv.encode(key, value)
    }

    /// 设置String并设置过期时间
    @JvmStatic
    fun setString(key: String?, value: String?, expiredSeconds: Int) {
        // expiredSeconds is passed unchanged as saveDuration next to the save time in
        // milliseconds. How the two are compared is left to StorageModel.isOverTime.
        val model = StorageModel(
            saveCurrentTime = System.currentTimeMillis(),
            saveDuration = expiredSeconds,
            value = value
        )
        mmkv.encode(key, gson.toJson(model))
    }

    @JvmStatic
    fun set(key: String?, value: Int) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun set(key: String?, value: Long) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun set(key: String?, value: Boolean) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun <T> set(key: String?, data: T) {
        // Runtime type checks send Boolean, Int, Long, Float and String to MMKV's native encoders.
        // Anything else becomes Gson JSON; for example, a Double 1.5 is stored as the string
        // "1.5", and empty JSON is not written.
        if (data is Boolean) {
            mmkv.encode(key, data)
        } else if (data is Int) {
            mmkv.encode(key, data)
        } else if (data is Long) {
            mmkv.encode(key, data)
        } else if (data is Float) {
            mmkv.encode(key, data)
        } else if (data is String) {
            mmkv.encode(key, data)
        } else {
            val valStr = Gson().toJson(data)
            if (!TextUtils.isEmpty(valStr)) {
                mmkv.encode(key, valStr)
            }
        }
    }

    @JvmStatic
    fun get(key: String?, defValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defValue)
    }

    @JvmStatic
    fun get(key: String?, defValue: Int): Int {
        return mmkv.getInt(key, defValue)
    }

    @JvmStatic
    fun get(key: String?, defValue: Long): Long {
        return mmkv.getLong(key, defValue)
    }

    /**
     * This is a plain read: a StorageModel wrapper comes back as its raw JSON, unlike getString.
     */
    @JvmStatic
    fun get(key: String, defValue: String?): String? {
        return mmkv.getString(key, defValue)
    }

    /// 读取字符串，若为带过期时间的数据则取其未过期的值
    @JvmStatic
    fun getString(key: String, defValue: String?): String? {
        // A null default lets an absent key be told apart from a stored value and mapped to
        // defValue below. A wrapper's JSON is parsed here and parsed again inside
        // getExpiredValueByJson.
        val value: String? = mmkv.getString(key, null)
        // An expired wrapper is removed and gives defValue, never the wrapper's JSON.
        if (convertToStorageModelOrNull<String>(value) != null) return getExpiredValueByJson(key, value, defValue)
        return value ?: defValue
    }

    /// 获取保存的并且没有过期的数据，如果已过期直接删除并返回defValue
    @JvmStatic
    fun <T : Any?> getExpiredValue(key: String?, defValue: T?): T? {
        // An absent key reads as "", which is not a wrapper, so defValue is returned. A plain
        // non-wrapper value also yields defValue, never the raw string.
        val targetStrJson = mmkv.getString(key, "")
        return getExpiredValueByJson(key, targetStrJson, defValue)
    }

    private fun <T : Any?> getExpiredValueByJson(key: String?, targetStrJson: String?, def: T? = null): T? {
        // getString and getExpiredValue both resolve here. On expiry the key is removed, so the
        // next read finds nothing and returns the default straight away.
        val storageModel = convertToStorageModelOrNull<T>(targetStrJson)
        if (storageModel != null) {
            if (!storageModel.isOverTime()) {
                return storageModel.value
            } else {
                remove(key)
            }
        }
        return def
    }

    private fun <T : Any?> convertToStorageModelOrNull(targetStrJson: String?): StorageModel<T>? {
        // This shape check runs before any parsing. The string must look like a JSON object and
        // mention both timestamp fields, so ordinary strings never reach Gson. Malformed JSON is
        // logged and treated as not being a wrapper.
        if (targetStrJson?.startsWith("{") == true && targetStrJson.endsWith("}") && targetStrJson.contains("saveCurrentTime") && targetStrJson.contains("saveDuration")) {
            try {
                // T is not kept at runtime, so the parse uses the raw StorageModel class, and the
                // inner value takes whatever type Gson gives untyped JSON.
                return gson.fromJson<StorageModel<T>>(targetStrJson, object : TypeToken<StorageModel<T>>() {}.rawType as Type)
            } catch (e: Exception) {
                MXLog.i("AppSettings", "convertToStorageModelOrNull", e)
            }
        }
        return null
    }

    @JvmStatic
    fun <T> get(key: String, tClass: Class<T>?): T? {
        // Reads JSON written by the generic set. An empty or absent value returns null without
        // calling Gson.
        val valStr = mmkv.getString(key, "")
        return if (!TextUtils.isEmpty(valStr)) {
            Gson().fromJson(valStr, tClass)
        } else {
            null
        }
    }

    @JvmStatic
    fun containsKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    @JvmStatic
    fun remove(key: String?) {
        mmkv.remove(key)
    }

    /// 过期数据异步删除
    @JvmStatic
    fun clearExpiredKeys() {
        // Each call starts a new thread and returns immediately. Any exception during the sweep is
        // logged on that thread and never reaches the caller.
        Thread {
            try {
                MXLog.i("AppSettings", "clearExpiredKeys")
                val expiredKeys =
                    mmkv.allKeys().orEmpty().filter {
                        val json = mmkv.getString(it, null)
                        // Null and blank values are skipped before parsing. Only keys holding a
                        // wrapper that reports overdue are collected.
                        val storageModel = if (json.isNullOrBlank()) null else convertToStorageModelOrNull<Any?>(json)
                        storageModel?.isOverTime() == true
                    }
                MXLog.i("AppSettings", "clearExpiredKeys, size=(${expiredKeys.size}), keys=$expiredKeys")
                // Keys are removed in one batch after the scan, rather than while iterating
                // allKeys.
                mmkv.removeValuesForKeys(expiredKeys.toTypedArray())
                MXLog.i("AppSettings", "clearExpiredKeys, success!")
            } catch (e: Exception) {
                MXLog.e("AppSettings", "clearExpiredKeys, error!", e)
            }
        }.start()
    }

    /**
     * 清空用户信息
     */
    @JvmStatic
    fun clearUserInfo() {
        // Only the six profile keys written by the setters above are removed. Other keys, such as
        // udid, remain.
        remove("KEY_USER_ID")
        remove("KEY_SUBUSER_ID")
        remove("KEY_USER_TOKEN")
        remove("KEY_AVATAR")
        remove("KEY_NICKNAME")
        remove("KEY_LAST_LIVE_NO")
    }
}
