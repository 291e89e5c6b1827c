/*
 * Callback contract that reports one Boolean result through insertCallback.
 */
package com.bridalix.arch.download.protocol

/**
 *
 * @ClassName MxInsertAlbumsCallback
 *
 */
interface MxInsertAlbumsCallback {
    fun insertCallback(result: Boolean)
}
