/*
 * Holds live-share fields, each defaulting to zero or an empty string, with no behaviour of its
 * own.
 */
package com.prirofen.akapp.web.provides.model

import androidx.annotation.Keep

@Keep
class JsShareLive {
    var liveStatus: Int = 0
    var planBeginTime: Long = 0L
    var liveNo: String = ""
    var liveTitle: String = ""
    var liveName: String = ""
    var liveLogo: String = ""
    var coverUrl: String = ""
}
