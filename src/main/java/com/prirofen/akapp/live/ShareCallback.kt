/*
 * Single-method callback that receives a possibly null Bitmap.
 */
package com.prirofen.akapp.live

import android.graphics.Bitmap

interface ShareCallback {
    fun callback(bitmap: Bitmap?)
}
