/*
 * Attaches throttled click handlers to views through RxBinding: the first click passes and any
 * further clicks within the window are dropped, 1500 ms by default. Both callback styles share the
 * same pipeline, and the subscription handle is not returned, so callers cannot dispose it.
 */
package com.welrerio.im.ui.utils;

import android.annotation.SuppressLint;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxViewUtils {
    private static final long SKIP_DURATION = 1500L;


    //防止快速点击多次, 默认 1.5s 内只响应第一次点击
    @SuppressLint("CheckResult")
    public static void clicks(View v, Consumer<Object> consumer) {
        clicks(v, SKIP_DURATION, consumer);
    }

    @SuppressLint("CheckResult")
    public static void clicks(View v, long skip_duration, Consumer<Object> consumer) {
        // Subscribing installs RxBinding's click listener on the view, which replaces any click
        // listener set earlier.
        RxView.clicks(v)
                .throttleFirst(skip_duration, TimeUnit.MILLISECONDS)
                .subscribe(consumer);
    }

    public static void clicks(View v, MXSimpleObserver<Object> consumer) {
        clicks(v, SKIP_DURATION, consumer);
    }

    public static void clicks(View v, long skip_duration, MXSimpleObserver<Object> consumer) {
        RxView.clicks(v)
                .throttleFirst(skip_duration, TimeUnit.MILLISECONDS)
                .subscribe(consumer);
    }

}
