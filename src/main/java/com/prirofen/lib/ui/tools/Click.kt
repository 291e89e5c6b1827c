/*
 * Sets an OnSingleClickListener built with delay (default 250) that runs action only for non-null
 * views.
 */
package com.prirofen.lib.ui.tools

import android.view.View

inline fun View.onClick(delay: Long = 250, crossinline action: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener(delay) {
        override fun onSingleClick(v: View?) {
            v?.run(action)
        }
    })
}
