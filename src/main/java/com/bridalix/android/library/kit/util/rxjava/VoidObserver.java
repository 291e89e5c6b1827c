package com.bridalix.android.library.kit.util.rxjava;

import androidx.annotation.Nullable;

/**
 * Subscribes where neither the result nor an error matters.
 */
public class VoidObserver<T> extends ValueObserver<T> {
    @Override
    public void onResult(@Nullable T content) {
    }
}
