/*
 * Lets a caller receive poster-sharing outcomes: a success with optional data, or a named event
 * with a parameter.
 */
package com.bridalix.akc.protocol.channel.listener

interface OnSharePosterCallback {
    //拉起原生海报弹框成功
    fun onSuccess(data: Any? = null)

    fun onCallback(name: String, param: Any?)
}
