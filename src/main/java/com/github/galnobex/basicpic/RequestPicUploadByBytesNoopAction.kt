/*
 * An Rx Action whose run does nothing, so completion triggers no work.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Action

private class RequestPicUploadByBytesNoopAction : Action {
    override fun run() {}
}
