/*
 * Holds a staff akid and whether a button should be shown.
 */
package com.welrerio.im.akc.api.response

import androidx.annotation.Keep

@Keep
class InviterServiceResp {
    var staffAkid: String? = null
    var showBtn: Boolean? = false
}
