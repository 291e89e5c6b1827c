/*
 * Shows a floating overlay that lists tracking events as text, for debugging. showWindow must run
 * first: it turns on debug logging, creates a handler on the main looper, and adds a TrackView to
 * the window manager if overlay permission is granted. log formats each event into a numbered
 * block and posts it to that handler, so the text view is only changed on the main thread. log
 * also writes the block to MarkLog. Before showWindow has run, handler is null and log only writes
 * to MarkLog.
 */
package com.bridalix.arch.mark.debug

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.GravityCompat
import com.bridalix.arch.mark.MarkLog

@SuppressLint("StaticFieldLeak")
object MXTrackWindow {

    private var trackView: TrackView? = null
    private var handler: Handler? = null
    /**
     * Keys in this list are always printed, with [***] added when the value is null or blank;
     * other keys are printed only when their value is non-blank.
     */
    private val mustAttributes = mutableListOf("page_name", "previous_page_name")


    @RequiresApi(Build.VERSION_CODES.M)
    fun showWindow(ctx: Context) {
        MarkLog.setDebug(true)
        handler = Handler(ctx.mainLooper)
        if (Settings.canDrawOverlays(ctx)) {
            MarkLog.i("MXTrackWindow", "showWindow")
            val windowManager: ViewManager =
                    ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Removes the view left by an earlier call, so repeated calls keep a single overlay
            // attached.
            trackView?.let { windowManager.removeView(it) }
            trackView = TrackView(ctx)
            val wl = WindowManager.LayoutParams()
            wl.gravity = GravityCompat.START or Gravity.TOP
            // The overlay takes neither focus nor touches, so the app underneath stays usable.
            wl.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                wl.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT
            wl.format = PixelFormat.TRANSPARENT
            windowManager.addView(trackView, wl)
        }
    }

    private var i = 0

    fun log(type: String, eventName: String?, data: Map<String, Any?>?) {
        var logData = ""
        data?.apply {
            for (entry in this) {
                if (mustAttributes.contains(entry.key)) {
                    // For example, page_name mapped to "" prints "page_name =  [***]", while
                    // page_name mapped to "home" prints "page_name = home".
                    logData += if (entry.value?.toString().isNullOrBlank()) "${entry.key} = ${entry.value} [***]\n" else "${entry.key} = ${entry.value}\n"
                } else {
                    if (entry.value?.toString().isNullOrBlank().not()) {
                        logData += "${entry.key} = ${entry.value}\n"
                    }
                }
            }
        }

        // The counter is incremented before use, so the first block is numbered 1.
        val inputLog = "\n--------------${++i}----------------\n${type} = ${eventName}\n${logData}"
        handler?.post {
            trackView?.txtLogger?.apply {
                append(inputLog)
                // Scrolls in a second post so the appended text is laid out before the view moves
                // to the bottom.
                handler?.post {
                    trackView?.scrollView?.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        MarkLog.d("MXTrackWindow", inputLog)
    }
}
