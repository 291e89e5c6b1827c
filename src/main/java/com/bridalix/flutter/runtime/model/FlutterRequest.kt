/*
 * Copies request fields from a map: domain, path and method pass through string templates, so a
 * missing key becomes the text "null". Headers and params are cast to maps.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep

@Keep
class FlutterRequest(ma: HashMap<String, Any?>) {
    var domain:String? = "${ma["domain"]}"
    var path:String =  "${ma["path"]}"
    var method:String = "${ma["method"]}"
    var headers:Map<String,Any?>? = ma["headers"] as Map<String, Any?>?
    var mapParams:Map<String,Any?>? = ma["params"] as Map<String, Any?>?

    fun safeHeaders(): Map<String, Any?> {
        // Stores an empty map in place of null, so headers stays non-null afterwards.
        if (this.headers == null) {
            this.headers = emptyMap()
        }
        return this.headers as Map<String, Any?>
    }
}
