/*
 * Bridges MXNetObserver to two RxJava Consumers for share card info. Success data, possibly null,
 * goes to consumer, and the network exception goes to error.
 */
package com.bridalix.akc.poster

import com.bridalix.akc.protocol.poster.entity.ForwardPosterCardInfo
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver

import io.reactivex.functions.Consumer

class FetchShareCardInfoObserver(
  private val consumer: Consumer<ForwardPosterCardInfo>,
  private val error: Consumer<Throwable>
) : MXNetObserver<ForwardPosterCardInfo>() {

  override fun onSuccess(data: ForwardPosterCardInfo?) {
    consumer.accept(data)
  }

  override fun onFailed(e: MXNetException) {
    error.accept(e)
  }
}
