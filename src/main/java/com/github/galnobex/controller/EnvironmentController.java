/*
 * Process-wide holder, created lazily with double-checked locking, that forwards context, package
 * name and device IMEI reads to the provider passed to init.
 */
package com.github.galnobex.controller;

import android.content.Context;

/**
 * Holds the app's environment provider for the base modules, which read it through here.
 */
public class EnvironmentController {

    private static volatile EnvironmentController instance;

    private IEnvironmentProvider provider;

    public static EnvironmentController getInstance() {
        if (instance == null) {
            synchronized (EnvironmentController.class) {
                if (instance == null) {
                    instance = new EnvironmentController();
                }
            }
        }
        return instance;
    }

    public void init(IEnvironmentProvider provider) {
        // init must run before any getter: until then provider is null and each getter throws
        // NullPointerException.
        this.provider = provider;
    }

    public Context getAppContext() {
        return provider.getAppContext();
    }

    public String getPackageName() {
        return provider.getPackageName();
    }

    public String getDeviceImei() {
        return provider.getDeviceImei();
    }
}
