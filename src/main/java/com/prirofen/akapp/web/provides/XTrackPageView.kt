/*
 * Carries the page name and optional params that AKCTrackProvider.pageView merges and reports.
 */
package com.prirofen.akapp.web.provides

import androidx.annotation.Keep

@Keep
class XTrackPageView {
    var name: String? = null
    var params: Map<String, Any?>? = null

    override fun toString(): String {
        return "XTrackPageView(name='$name', params=$params)"
    }
}
