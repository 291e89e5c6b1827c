/*
 * Single-method click callback contract that receives the clicked View.
 */
package com.bridalix.arch.extension

import android.view.View

/**
 *
 * @ClassName OnThrottledClickListener
 *
 */
interface OnThrottledClickListener {
    fun onClick(v: View)
}
