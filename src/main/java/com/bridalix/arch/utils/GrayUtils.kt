/*
 * Renders views in grayscale by giving each a hardware layer whose paint carries a zero-saturation
 * color filter, only while enableGray is on; one paint is built on first use and reused.
 */
package com.bridalix.arch.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import kotlin.jvm.JvmStatic

object GrayUtils {
    private var grayPaint: Paint? = null

    @JvmStatic
    var enableGray = false

    @JvmStatic
    fun setGrayStatus(vararg views: View) {
        // When the switch is off, views are left as they are, and turning it off later does not
        // restore views already grayed.
        if (!enableGray) {
            return
        }
        if (grayPaint == null) {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val cf = ColorMatrixColorFilter(cm)
            paint.colorFilter = cf
            grayPaint = paint
        }
        for (v in views) {
            v.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
        }
    }
}
