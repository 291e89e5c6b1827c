/*
 * Receives a bitmap once it is ready; the bitmap may be null.
 */
package com.prirofen.akapp.live

import android.graphics.Bitmap

interface Callback {
    fun onBitmapReady(bitmap: Bitmap?)
}
