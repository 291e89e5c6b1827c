/*
 * Adapts MXNetObserver callbacks for a batch poster result to two RxJava Consumers. Callers can
 * pass lambdas instead of subclassing the observer.
 */
package com.bridalix.akc.poster

import com.bridalix.akc.protocol.poster.entity.BatchGeneratePosterResult
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver

import io.reactivex.functions.Consumer

class BatchGeneratePosterObserver(
    private val consumer: Consumer<BatchGeneratePosterResult>,
    private val error: Consumer<Throwable>
) : MXNetObserver<BatchGeneratePosterResult>() {

    override fun onSuccess(data: BatchGeneratePosterResult?) {
        // Data may be null here and is passed on unchanged.
        consumer.accept(data)
    }

    override fun onFailed(e: MXNetException) {
        error.accept(e)
    }
}
