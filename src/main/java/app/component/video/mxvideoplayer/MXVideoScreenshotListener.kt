/*
 * Forwards each snapshot bitmap from the player to the optional callback, and drops it when no
 * callback is set.
 */
package app.component.video.mxvideoplayer

import android.graphics.Bitmap

import com.tencent.rtmp.TXLivePlayer

class MXVideoScreenshotListener : TXLivePlayer.ITXSnapshotListener {
    var callback: MXVideoScreenshotCallback? = null

    override fun onSnapshot(bitmap: Bitmap?) {
        callback?.onScreenshot(bitmap)
    }
}
