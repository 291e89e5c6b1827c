/*
 * Reduces an upload response to its first file name, as returned by getFirstFilename, and passes
 * that string to the callback.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Consumer

private class RequestPicUploadByBytesFilenameConsumer<T>(
    private val callback: Consumer<String>
) : Consumer<IconResponseEntity> {
    override fun accept(entity: IconResponseEntity) {
        callback.accept(entity.getFirstFilename())
    }
}
