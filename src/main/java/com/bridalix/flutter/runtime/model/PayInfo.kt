package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep

@Keep
data class PayInfo(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val `package`: String,
    val sign: String,
    val timestamp: String
) {

    override fun toString(): String {
        return "PayInfo(appid=$appid, partnerid=$partnerid, prepayid=$prepayid, noncestr=$noncestr, package=$`package`, sign=$sign, timestamp=$timestamp)"
    }
}
