/*
 * Reports the end of an operation, either completion with a success flag and a code, or
 * cancellation.
 */
package com.prirofen.akapp.adapter

interface Callback {
    fun onComplete(success: Boolean, code: Int)
    fun onCancel()
}
