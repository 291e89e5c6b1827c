/*
 * Callback that reports a scale result as width and radio.
 */
package com.velvovio.ui.util

interface ScaleCallBack {
    fun scaleResult(width : Float,radio: Float)
}
