/*
 * Resolves a shared IFlutterRuntime once by executing the "/flutter/runtime" route, then caches it
 * in a volatile field with double-checked locking.
 */
package com.bridalix.flutter.runtime.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;

public class MXFlutterRuntimeRouter {

    private static volatile  IFlutterRuntime instance;

    public static IFlutterRuntime get() {
        if (instance == null) {
            synchronized (MXFlutterRuntimeRouter.class) {
                if (instance == null) {
                    // If the route returns anything that is not an IFlutterRuntime, including
                    // null, instance stays null and the next call repeats the lookup.
                    Object result = cn.altavik.android.rudolph.Rudolph.builder("/flutter/runtime").execute();
                    if (result instanceof IFlutterRuntime) {
                        instance = (IFlutterRuntime)result;
                    }
                }
                return instance;
            }
        }
        return instance;
    }
}
