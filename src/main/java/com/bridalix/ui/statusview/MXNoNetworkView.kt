package com.bridalix.ui.statusview

import android.widget.RelativeLayout
import android.widget.TextView

/**
 * No-network view whose only behavior is setting its message text; passing null clears it.
 */
class MXNoNetworkView protected constructor() : RelativeLayout(null) {
    private var txtMessage: TextView? = null

    fun setMessage(message: String?) {
        txtMessage?.text = message
    }
}
