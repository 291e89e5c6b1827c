/*
 * RxJava observer that passes the saved file path from an asynchronous bitmap save to an
 * OnResultCallback and can recycle the bitmap afterwards. Its three fields are read inside the
 * callbacks, so they must be set before events arrive.
 */
package com.bridalix.arch.share.utils

import android.graphics.Bitmap
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.calback.OnResultCallback
import io.reactivex.observers.DisposableObserver

internal class SaveBitmapObserver() : DisposableObserver<String>() {

    var bitmap: Bitmap? = null
    var resultCallback: OnResultCallback? = null
    var isRecycleBitmap = true

    override fun onNext(result: String) {
        MXLog.i("FileUtils","asyncSaveBitmapToSDCardPrivateCacheDir，保存地址:$result")
        resultCallback?.onResult(result)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        MXLog.i("FileUtils","asyncSaveBitmapToSDCardPrivateCacheDir，error :$e")
        // A failure reaches the callback as an empty result instead of a path. RxJava does not
        // call onComplete after onError, so the bitmap is not recycled on this path.
        resultCallback?.onResult("")
    }

    override fun onComplete() {
        if (isRecycleBitmap) {
            FileUtils.recycleBitmap(bitmap)
        }
    }

}
