// Stand-in for RxLife (com.rxjava.rxlife), which no registry serves: a stream that is delivered on
// the main thread and ends when its owner is destroyed.
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Flowable<T>.lifeOnMain(owner: LifecycleOwner): Flowable<T> {
    val destroyed = Flowable.create<Unit>({ emitter ->
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
        }
        // Lifecycle observers are added and removed on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect { owner.lifecycle.addObserver(observer) }
        emitter.setCancellable { AndroidSchedulers.mainThread().scheduleDirect { owner.lifecycle.removeObserver(observer) } }
    }, BackpressureStrategy.LATEST)
    return observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed)
}
