/*
 * Storage content pairing a Bitmap with a compress format, quality value and recycle flag.
 */
package com.bridalix.arch.storage.protocol.obj.content

import android.graphics.Bitmap

class BitmapContent(
    val bitmap: Bitmap,
    val format: Bitmap.CompressFormat,
    val quality: Int,
    val recycle: Boolean
): IStorageContent
