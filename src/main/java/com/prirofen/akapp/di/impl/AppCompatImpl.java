/*
 * Answers IAppCompatService queries with fixed or configured values. App id and secret are read
 * from the static AppConfigManager fields on each call, the UTM value is always null, module name
 * and init defer to the interface defaults, and opening the user protocol does nothing.
 */
package com.prirofen.akapp.di.impl;

import android.content.Context;

import com.welrerio.common.config.AppConfigManager;
import com.github.galnobex.appcompatservice.IAppCompatService;

import javax.inject.Inject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class AppCompatImpl implements IAppCompatService {
    @Inject
    AppCompatImpl() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String getAppId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Read at call time, so changes to AppConfigManager after injection are seen.
        return AppConfigManager.appId;
    }

    @Override
    public String getAppSecret() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return AppConfigManager.appSecret;
    }

    @Override
    public String getAppUTM() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return null;
    }

    @Override
    public String getModuleName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return IAppCompatService.super.getModuleName();
    }

    @Override
    public void init(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        IAppCompatService.super.init(context);
    }

    @Override
    public void openUserProtocol(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        // No screen is opened and nothing is returned, so a caller sees no effect.
        Exist.started();
    }
}
