/*
 * Stored by AbsProvider.newRequestCode and called with the result code and data for its request.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Intent

interface OnActivityResultCallback {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
