/*
 * Wraps the MMKV default store as a singleton: initialize must run first, then encode writes a
 * value chosen by its runtime type and decodeBoolean reads booleans back, with false as the
 * default unless one is given.
 */
package com.normenia.android.business.xiangdian_live.kit.util

import com.tencent.mmkv.MMKV

object SpUtil {
    /**
     * Null until initialize runs, so until then every encode does nothing and every decode returns
     * null.
     */
    private var mmkv: MMKV? = null
    fun initialize(rootDir: String) {
        MMKV.initialize(rootDir)
        mmkv = MMKV.defaultMMKV()
    }

    fun encode(key: String, value: Any?) {
        // A null value, or a value of any type not listed, stores nothing and raises no error.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
        }
    }

    fun decodeBoolean(key: String): Boolean? {
        return decodeBoolean(key, false)
    }

    fun decodeBoolean(key: String, defvalue: Boolean): Boolean? {
        return mmkv?.decodeBool(key, defvalue)
    }
}
