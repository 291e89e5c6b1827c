/*
 * Supplies RxJava schedulers: a lazily built, shared pool of ten worker threads for background
 * work, and the Android main thread for delivering results.
 */
package com.bridalix.android.library.kit.util.rxjava;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class MXSchedulers {
    private MXSchedulers() {
    }

    private static volatile Scheduler ioScheduler;

    public static Scheduler io() {
        if (ioScheduler == null) {
            synchronized (MXSchedulers.class) {
                if (ioScheduler == null) {
                    // Double-checked locking on the volatile field means only one pool is created,
                    // even when several threads call io() at once.
                    ioScheduler = Schedulers.from(Executors.newFixedThreadPool(10));
                }
            }
        }
        return ioScheduler;
    }

    /**
     * The Android main thread, where results reach the views.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
