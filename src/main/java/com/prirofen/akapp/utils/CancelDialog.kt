/*
 * Single-method callback contract whose cancel() meaning is left to implementers.
 */
package com.prirofen.akapp.utils

interface CancelDialog {
    fun cancel()
}
