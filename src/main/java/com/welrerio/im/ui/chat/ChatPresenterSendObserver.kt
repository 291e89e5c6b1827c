/*
 * Runs after a media upload: the returned URL is written into the message's image or audio body,
 * and the message then goes to presenter.smartSendMessage with the resend flag and consumer. An
 * empty URL or an upload error marks the message failed instead.
 */
package com.welrerio.im.ui.chat

import android.text.TextUtils
import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.message.body.AudioBody
import com.welrerio.im.akc.db.protocol.message.body.ImageBody
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import io.reactivex.functions.Consumer

class ChatPresenterSendObserver(
    private val akMsg: MChatMessage,
    private val presenter: ChatPresenter,
    private val isReSend: Boolean,
    private val consumer: Consumer<Boolean>?,
) : MXSimpleObserver<String>() {

    override fun onNext(url: String) {
        if (!TextUtils.isEmpty(url)) {
            // Content types other than image and audio are sent unchanged.
            when (akMsg.getContentType()) {
                // image
                ContentType.TYPE_IMAGE -> {
                    val imageBody: ImageBody? = akMsg.getBodyOf(ImageBody::class.java)
                    // If the body cannot be read, the URL is dropped but the message is still
                    // sent.
                    if (imageBody != null) {
                        imageBody.url = url
                        // The changed body is written back with setBody so the message carries the
                        // new URL.
                        akMsg.setBody(imageBody)
                    }
                }
                // audio
                ContentType.TYPE_AUDIO -> {
                    val audioBody: AudioBody? = akMsg.getBodyOf(AudioBody::class.java)
                    if (audioBody != null) {
                        audioBody.url = url
                        akMsg.setBody(audioBody)
                    }
                }
                else -> {}
            }
            presenter.smartSendMessage(akMsg, isReSend, consumer)
        } else {
            // A null or empty URL fails the message with a fixed text.
            presenter.setMessageFailed(akMsg, "发送失败")
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The reason shown is the throwable's message, which may be null.
        presenter.setMessageFailed(akMsg, e.message)
    }
}
