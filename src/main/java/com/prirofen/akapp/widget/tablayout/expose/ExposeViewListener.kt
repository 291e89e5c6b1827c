/*
 * Callback for views whose exposure is tracked during scrolling.
 */
package com.prirofen.akapp.widget.tablayout.expose

interface ExposeViewListener {
    fun onVisibleChange(isExpose: Boolean)
}
