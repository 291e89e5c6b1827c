/*
 * Single callback reporting a finished save with a uri that may be null.
 */
package com.bridalix.arch.media.protocol.listener

import android.net.Uri

interface OnSaveListener {
    fun onSuccess(uri: Uri?)
}
