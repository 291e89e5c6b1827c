/*
 * An RxJava observer that keeps its subscription's Disposable and disposes it when a bound scope
 * ends: a change to a view model's vmCleared property, or a lifecycle owner reaching ON_DESTROY.
 * Each constructor binds to at most one such scope. onComplete also releases the subscription,
 * while onNext and onError do nothing here and leave reactions to subclasses. cancel can run more
 * than once because it checks and then clears the stored disposable.
 */
package com.bridalix.arch.net.protocol.rx

import android.content.Context
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bridalix.arch.mvvm.MXViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class MXLifecycleObserver<T> : Observer<T> {

    open var disposable: Disposable? = null

    constructor()

    constructor(vm: MXViewModel?) {
        // The callback removes itself after the first change, so the view model triggers cancel
        // only once.
        vm?.vmCleared?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                cancel()
                vm.vmCleared.removeOnPropertyChangedCallback(this)
            }
        })
    }

    constructor(owner: LifecycleOwner?) {
        registerLifecycleObserver(owner)
    }

    constructor(activity: FragmentActivity?) {
        registerLifecycleObserver(activity)
    }

    constructor(fragment: Fragment?) {
        registerLifecycleObserver(fragment)
    }

    /**
     * Only a FragmentActivity context gets bound; any other context leaves the subscription
     * without automatic disposal.
     */
    constructor(context: Context?) {
        if (context is FragmentActivity) {
            registerLifecycleObserver(context as LifecycleOwner?)
        }
    }

    private fun registerLifecycleObserver(owner: LifecycleOwner?) {
        if (owner == null) return
        owner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                cancel()
                // Removing the observer stops the owner's lifecycle from holding on to this
                // subscriber after destruction.
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
        cancel()
    }

    fun cancel() {
        disposable?.let {
            if (it.isDisposed.not()) {
                it.dispose()
            }
        }
        disposable = null
    }
}
