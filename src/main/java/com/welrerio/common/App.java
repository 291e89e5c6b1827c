/*
 * Lazily creates one shared AppConfigManager on first request and exposes the application context
 * stored in MXApp.
 */
package com.welrerio.common;

import android.app.Application;

import com.welrerio.common.config.AppConfigManager;
import com.bridalix.arch.basic.MXApp;

public class App {
    private static AppConfigManager appConfigManager;

    public static AppConfigManager getAppConfig() {
        if (appConfigManager == null) {
            appConfigManager = new AppConfigManager();
            // Tip flags are reset only when this call creates the manager.
            appConfigManager.clearTips();
        }
        return appConfigManager;
    }

    public static Application getContext() {
        return MXApp.context;
    }
}
