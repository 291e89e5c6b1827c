/*
 * Keeps one lazily created instance that owns the IM service and an optional provider of the local
 * user's info, both reached through static methods. Every static accessor first runs
 * ensureModelInstance, so none depends on init having been called. init only runs the given
 * initializers and then records the debug flag.
 */
package com.lorranor.live.sdk.im;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.live.sdk.common.host.ILiveSdkHosts;
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity;
import com.lorranor.live.sdk.im.impl.akc.LiveIMServiceAKCImpl;
import com.lorranor.live.sdk.im.service.ILiveIMInitializer;
import com.lorranor.live.sdk.im.service.ILiveIMLocalSelfUserInfoService;
import com.lorranor.live.sdk.im.service.ILiveIMService;

import java.util.List;

public class LiveIMModel {

    /**
     * volatile lets the double-checked locking in ensureModelInstance publish a fully built
     * instance to other threads.
     */
    private static volatile LiveIMModel model;
    private ILiveIMService service = new LiveIMServiceAKCImpl();
    @Nullable
    private ILiveIMLocalSelfUserInfoService localSelfUserInfoService = null;
    private static boolean debuggable;

    private LiveIMModel() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from each creating one.
     */
    private static void ensureModelInstance() {
        if (model == null) {
            synchronized (LiveIMModel.class) {
                if (model == null) {
                    model = new LiveIMModel();
                }
            }
        }
    }

    public static void init(Context context, boolean debuggable, int environment,
                            @NonNull ILiveSdkHosts sdkHosts,
                            @Nullable List<ILiveIMInitializer> initializerList) {
        ensureModelInstance();
        if (initializerList != null) {
            for (ILiveIMInitializer initializer : initializerList) {
                // Initializers run in list order before debuggable is stored, so isDebuggable()
                // called inside them still reports the previous value, false on the first init.
                initializer.init(context, debuggable);
            }
        }

        LiveIMModel.debuggable = debuggable;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    @Deprecated
    @NonNull
    public static ILiveIMService get(int type) {
        // Ignores type: every value returns the same single service.
        return get();
    }

    @NonNull
    public static ILiveIMService get() {
        ensureModelInstance();
        // Recreates the default service if the field was ever cleared, so the result is never
        // null.
        if (model.service == null) {
            model.service = new LiveIMServiceAKCImpl();
        }
        return model.service;
    }

    public static void setLiveIMConnectListener(LiveIMConnectListener listener) {
        get().setIMConnectListener(listener);
    }

    public static void setLocalSelfUserInfoService(ILiveIMLocalSelfUserInfoService localSelfUserInfoService) {
        ensureModelInstance();
        model.localSelfUserInfoService = localSelfUserInfoService;
    }

    @Nullable
    public static LiveIMUserInfoEntity getLocalSelfUserInfo() {
        ensureModelInstance();
        ILiveIMLocalSelfUserInfoService service = model.localSelfUserInfoService;
        if (service != null) {
            LiveIMUserInfoEntity provideLocalSelfUserInfo = null;
            try {
                provideLocalSelfUserInfo = service.provideLocalSelfUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return provideLocalSelfUserInfo;
        }
        return null;
    }
}
