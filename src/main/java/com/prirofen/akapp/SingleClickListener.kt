/*
 * Drops clicks that arrive within time milliseconds of the last accepted one and records accepted
 * times in target's view tag, so listeners on one view share the same throttle. block receives
 * target, not the clicked view.
 */
package com.prirofen.akapp

import android.view.View
import android.widget.Checkable

class SingleClickListener(private val block: (View) -> Unit,
                          private val target: View,
                          private val time: Long) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Checkable views always pass through so their state stays in sync
        if (now - target.getLastClickTime() > time
                || target is Checkable
        ) {
            target.setLastClickTime(now)
            block(target)
        }
    }
}
