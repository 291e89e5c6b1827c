package com.github.galnobex.basic.base.lifecycler;

import io.reactivex.ObservableTransformer;

/**
 * Ends a stream when its lifecycle reaches the event it was made for.
 */
public interface LifecycleTransformer<T> extends ObservableTransformer<T, T> {
}
