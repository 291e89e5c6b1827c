/*
 * Runs as a JobIntentService whose start command opens the debug tracking overlay on Android 6.0
 * and later, then lets the base class handle the intent; its queued work only writes a log line.
 */
package com.bridalix.arch.mark.debug

import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import com.bridalix.arch.mark.MarkLog

class MXTrackService : JobIntentService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MarkLog.i("MXTrackService", "onStartCommand")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MXTrackWindow.showWindow(this)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onHandleWork(intent: Intent) {
        MarkLog.i("MXTrackService", "onHandleWork")
    }

    companion object
}
