/*
 * Holds the name, optional params and optional page name that AKCTrackProvider.action sends as an
 * event.
 */
package com.prirofen.akapp.web.provides

import androidx.annotation.Keep

@Keep
class XTrackAction {
    var name: String? = null
    var params: Map<String, Any?>? = null
    var on: String? = null

    override fun toString(): String {
        return "XTrackAction(name=$name, params=$params, on=$on)"
    }
}
