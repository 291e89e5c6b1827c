/*
 * Contract for saving a picture from a URL to a file, with the result given to a File callback or
 * an ErrorDTO callback.
 */
package com.github.galnobex.basicpic

import android.content.Context
import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.functions.Consumer
import java.io.File

interface IPicRepository {
    fun downloadPic(context: Context, url: String,
                    filePath: String?,
                    onSuccess: Consumer<File>,
                    onError: Consumer<ErrorDTO>)
}
