/*
 * Binds an Observable to the current ILifeCycleProvider's ON_DESTROY transformer when
 * usingLifeCircle is true and such a provider is current. Otherwise it returns the stream
 * unchanged. Input and output share one type, so no conversion is involved.
 */
package com.github.galnobex.basicpic

import androidx.lifecycle.Lifecycle

import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.bridalix.arch.basic.StackUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal class RequestPicUploadLifecycleTransformer1<Upstream>(private val usingLifeCircle: Boolean) :
    ObservableTransformer<Upstream, Upstream> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Observable<Upstream>): ObservableSource<Upstream> {
        // Observable already implements ObservableSource, and the item type is unchanged, so this
        // cast cannot fail.
        var result = it as ObservableSource<Upstream>

        if (usingLifeCircle) {
            if (StackUtils.getCurrentContext() is ILifeCycleProvider) {
                result = (StackUtils.getCurrentContext() as ILifeCycleProvider)
                    .getLifeCycleTransformer<Upstream>(Lifecycle.Event.ON_DESTROY).apply(it)
            }
        }

        return result
    }
}
