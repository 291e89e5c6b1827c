/*
 * A process-wide singleton that reads the stored live global config. By registering itself with
 * the default EventBus when it is created, it forwards each LiveTokenValidEvent to
 * MXAnchor.onTokenValid on the main thread.
 */
package com.lorranor.business.live.common.model;

import androidx.annotation.NonNull;

import com.lorranor.business.live.MXAnchor;
import com.lorranor.foundation.network.BaseModel;
import com.lorranor.foundation.util.Panther;
import com.lorranor.live.sdk.business.entity.LiveGlobalConfigEntity;
import com.lorranor.live.sdk.business.event.LiveTokenValidEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveModel extends BaseModel {
    /**
     * volatile, so the double-checked locking in get only ever publishes a fully built instance.
     */
    private static volatile LiveModel lm;

    private LiveModel() {
        try {
            // A registration failure is only printed; the instance is still created, but it then
            // receives no token events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LiveModel get() {
        if (lm == null) {
            synchronized (LiveModel.class) {
                if (lm == null) lm = new LiveModel();
            }
        }
        return lm;
    }

    public @NonNull LiveGlobalConfigEntity getLiveGlobalConfig() {
        // When nothing is stored under live_global_config, a default-constructed config is
        // returned, so callers never get null.
        LiveGlobalConfigEntity config = Panther.get().readFromDatabase("live_global_config", LiveGlobalConfigEntity.class);
        if (config == null) config = new LiveGlobalConfigEntity();
        return config;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveTokenValidEvent event) {
        MXAnchor.onTokenValid();
    }
}
