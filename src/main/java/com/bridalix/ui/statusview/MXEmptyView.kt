package com.bridalix.ui.statusview

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Empty-state view with an icon, button text and a stored retry listener. setContent shows the
 * button only when there is text.
 */
class MXEmptyView protected constructor() : RelativeLayout(null) {
    private var callback: OnRetryListener? = null
    private var ivEmptyIcon: ImageView? = null
    private var tvEmptyBtn: TextView? = null

    fun setOnRetryListener(callback: OnRetryListener?) {
        this.callback = callback
    }

    fun setContent(message: String?) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the button.
        if (TextUtils.isEmpty(message)) {
            tvEmptyBtn?.visibility = GONE
        } else {
            tvEmptyBtn?.text = message
            tvEmptyBtn?.visibility = VISIBLE
        }
    }

    fun setImage(@DrawableRes resource: Int) {
        ivEmptyIcon?.setImageResource(resource)
    }

}
