/*
 * Callback receiving init progress as an Int and a finish result as a Boolean.
 */
package com.bridalix.arch.hybrid.protocol

interface OnInitX5CallBack {

    fun onProgress(i: Int)

    fun onFinish(result: Boolean)
}
