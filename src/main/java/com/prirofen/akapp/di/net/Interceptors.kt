/*
 * Sets a dtdToken header from AiKuTrack.token when it is non-empty, sending the placeholder
 * "tokenTooLong" instead when it has 50 or more characters.
 */
package com.prirofen.akapp.di.net

import android.text.TextUtils
import com.prirofen.akapp.di.AiKuTrack
import okhttp3.Request

fun addDtdTokenHeader(httpHeaders: Request.Builder) {
    if (!TextUtils.isEmpty(AiKuTrack.token)) {
        if (AiKuTrack.token.length >= 50) {
            httpHeaders.header("dtdToken", "tokenTooLong")
        } else {
            httpHeaders.header("dtdToken", AiKuTrack.token)
        }

    }
}
