/*
 * After the live login step, opens jumpUrl through startWeb with the stored context. A null
 * jumpUrl makes callback() do nothing.
 */
package com.prirofen.akapp.business.home

import android.content.Context
import com.prirofen.akapp.sisilive.SSLiveUserUtils
import com.prirofen.akapp.utils.startWeb

class LiveLoginNextCallback(private val context: Context?, private val jumpUrl: String?) : SSLiveUserUtils.LiveLoginCallback {
    override fun callback() {
       jumpUrl?.let { startWeb(context, it) }
    }
}
