/*
 * Host callbacks that receive the preview widget's back and share actions.
 */
package com.velvovio.lib.mediapreview.protocol.impl

interface OnMediaPreviewWidgetCallback {

    fun goBack()

    fun onShareClick(url: String?)
}
