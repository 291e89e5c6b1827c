/*
 * Chooses the subscription thread of an Observable by a constructor flag: when true it adds
 * subscribeOn(Schedulers.io()), otherwise it passes the stream through unchanged.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

internal class SafeComposeSubscribeOn(
    private val needNewThread: Boolean
) : ObservableTransformer<Any?, Any?> {
    override fun apply(it: Observable<Any?>): ObservableSource<Any?> {
        // With false, subscription runs on whatever thread calls subscribe.
        return if (needNewThread) {
            it.subscribeOn(Schedulers.io())
        } else {
            it
        }
    }
}
