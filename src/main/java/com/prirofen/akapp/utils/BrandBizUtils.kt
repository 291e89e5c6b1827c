/*
 * Parses a brand JSON string into BrandExtendResult with Gson, turning empty input or any parse
 * failure into null.
 */
package com.prirofen.akapp.utils

import android.text.TextUtils
import com.prirofen.akapp.api.entity.BrandExtendResult
import com.google.gson.Gson

object BrandBizUtils {
    fun getBrandInfo(jsonStr: String?): BrandExtendResult? {
        if (TextUtils.isEmpty(jsonStr)) return null
        try {
            val gson = Gson()
            val brandExtendResult = gson.fromJson(jsonStr, BrandExtendResult::class.java)
            if (brandExtendResult != null) {
                return brandExtendResult
            }
        } catch (e: Exception) {
            // Malformed JSON is only logged, and the caller just gets null.
            e.printStackTrace()
        }

        return null
    }
}
