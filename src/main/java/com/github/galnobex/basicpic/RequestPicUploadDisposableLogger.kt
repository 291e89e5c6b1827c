/*
 * Handles a subscription's Disposable and logs that it arrived.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.github.galnobex.basic.util.RxSafeSubscribe
import com.bridalix.arch.basic.StackUtils
import com.github.galnobex.utils.kt.log

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class RequestPicUploadDisposableLogger<T>(
    private val usingLifeCircle: Boolean,
    private val repository: PicRepositoryImpl
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        // When lifecycle use is requested but no ILifeCycleProvider is current, no ON_DESTROY
        // binding can apply. The Disposable is therefore registered with a new RxSafeSubscribe.
        if (usingLifeCircle) {
            if (StackUtils.getCurrentContext() !is ILifeCycleProvider) {
                RxSafeSubscribe().registerDisposable(it)
            }
        }

        log(repository.loggerTAG, "Disposable Call")
    }
}
