/*
 * Request observer whose disposal follows a lifecycle: construction registers it with a lifecycle
 * owner, and when that owner reaches ON_DESTROY, dispose runs and cancels the held subscription.
 */
package com.github.galnobex.basic.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bridalix.arch.basic.StackUtils;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * 带生命周期监听的网络请求
 */
public abstract class ARequestObserver<T> extends ASingleRequestObserver<T> implements LifecycleObserver {

    protected ARequestObserver() {
        // If the current context is not a LifecycleOwner, nothing is registered and dispose is
        // never triggered automatically.
        Context currentContext = StackUtils.INSTANCE.getCurrentContext();
        if (currentContext instanceof LifecycleOwner) {
            ((LifecycleOwner) currentContext).getLifecycle().addObserver(this);
        }
    }

    protected ARequestObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

}
