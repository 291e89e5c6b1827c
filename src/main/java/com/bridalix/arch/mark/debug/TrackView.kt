/*
 * Inflates the logger layout into itself and keeps its scroll view and text view, which
 * MXTrackWindow appends log text to and scrolls.
 */
package com.bridalix.arch.mark.debug

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bridalix.arch.mark.R

class TrackView(context: Context) : RelativeLayout(context) {

    var scrollView: ScrollView? = null
    var txtLogger: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mxtrack_logger, this, true)
        scrollView = rootView?.findViewById(R.id.scrollView)
        txtLogger = rootView?.findViewById(R.id.txt_logger)
    }
}
