/*
 * Declares bitmap storage whose builder takes the bitmap, compress format, quality and recycle
 * flag, each setter returning the builder for chaining.
 */
package com.bridalix.arch.storage.protocol

import android.graphics.Bitmap

interface IBitmapStorage : IStorage {

    interface IBuilder<B : IBuilder<B, R>, R : IBitmapStorage> : IStorage.IBuilder<B, R> {

        fun bitmap(bitmap: Bitmap?): B

        fun format(format: Bitmap.CompressFormat): B

        fun quality(quality: Int): B

        fun recycle(recycle: Boolean): B

    }
}
