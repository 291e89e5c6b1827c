package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.github.galnobex.basic.util.RxSafeSubscribe
import com.github.galnobex.managers.StackManger
import com.github.galnobex.utils.kt.log

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class RequestPicUploadDisposableLogger<T>(
    private val usingLifeCircle: Boolean,
    private val repository: PicRepositoryImpl
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        // With usingLifeCircle set, the disposable goes to RxSafeSubscribe only when the current
        // context is not an ILifeCycleProvider. Providers are bound by ON_DESTROY instead.
        if (usingLifeCircle) {
            if (StackManger.getInstance().currentContext !is ILifeCycleProvider) {
                RxSafeSubscribe().add(it)
            }
        }

        log(repository.logTag, "Disposable Call")
    }
}
