/*
 * Runs after the live login step and asks the SSLive route service to open the live room liveNo,
 * passing viewReplay through. A failed route passes the returned message to T.s, and success needs
 * no further action here.
 */
package com.prirofen.akapp.business.home

import android.content.Context
import com.prirofen.akapp.sisilive.SSLiveUserUtils
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.bridalix.android.library.kit.util.T
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class GoToLiveRoomLoginCallback(
    private val context: Context?,
    private val liveNo: String?,
    private val viewReplay: Boolean
) : SSLiveUserUtils.LiveLoginCallback {
    override fun callback() {
        SSLive.singleInstance.run {
            // context and liveNo must be non-null when callback() runs, because !! throws
            // NullPointerException otherwise.
            routeService().autoLiveRoute(context!!,liveNo!!,viewReplay,object : SSLiveCallback<LiveDetailEntity> {
            override fun onResult(success: Boolean, code: Int, msg: String?, extra: LiveDetailEntity?) {
                if (!success) {
                    T.s(msg)
                }
            }
        })
        }
    }
}
