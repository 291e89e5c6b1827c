/*
 * Callback that receives a mutable list of strings in one call.
 */
package com.velvovio.ui.interf

interface ImageCallBack {

    fun callback(list: MutableList<String>)
}
