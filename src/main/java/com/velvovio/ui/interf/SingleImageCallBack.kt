/*
 * Callback interface that delivers a single string through one method.
 */
package com.velvovio.ui.interf

interface SingleImageCallBack {
    fun callback(path: String)
}
