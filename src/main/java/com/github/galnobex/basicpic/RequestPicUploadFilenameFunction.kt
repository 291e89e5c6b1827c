/*
 * Maps an upload response to its first file name via getFirstFilename.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Function

internal class RequestPicUploadFilenameFunction<T, R> : Function<IconResponseEntity, String> {
    override fun apply(t: IconResponseEntity): String {
        return t.getFirstFilename()
    }
}
