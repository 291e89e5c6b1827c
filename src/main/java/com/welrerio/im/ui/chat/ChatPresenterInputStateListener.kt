/*
 * Observer for the typing-state send that only logs: each value is treated as a Boolean, and
 * errors are logged after base handling.
 */
package com.welrerio.im.ui.chat

import com.welrerio.im.basic.protocol.IMLogger
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver

class ChatPresenterInputStateListener : MXSimpleObserver<Any>() {

    override fun onNext(response: Any) {
        // A value that is not a Boolean throws ClassCastException here.
        onNext((response as Boolean))
    }

    fun onNext(response: Boolean) {
        IMLogger.i("ChatPresenter", "sendInputtingMessage, input state...")
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        IMLogger.e("ChatPresenter", "sendInputtingMessage, failed!", e)
    }

}
