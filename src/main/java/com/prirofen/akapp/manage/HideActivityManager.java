/*
 * Lazily created singleton for the hide-activity permission. getHideAuthority subscribes to the
 * LiveModel request, reads the hideActStatus field from a successful response and passes it to the
 * app config. getHideStatus reads a stored preference, passing 0 as the default.
 */
package com.prirofen.akapp.manage;

import android.content.Context;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.welrerio.common.App;
import com.google.gson.JsonObject;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HideActivityManager {

    private HideActivityManager() {
    }

    private static HideActivityManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static HideActivityManager getInstance() {
        if (instance == null) {
            instance = new HideActivityManager();
        }
        return instance;
    }

    /** The hide status that getHideAuthority stored: 1 lets the user hide sale events. */
    public int getHideStatus() {
        return AppSettings.get("PREF_KEY_HIDE_ACT_STATUS", 0);
    }

    public void getHideAuthority(Context context) {

        LiveModel.Companion.get().getHideAuthority().subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                try {
                    // A null response leaves this at 0, so the config is still set.
                    Integer hideActStatus = 0;
                    if (null != jsonObject) {
                        // If the field is absent, Gson's get returns null and getAsInt throws,
                        // which is caught below, and the config is not updated.
                        hideActStatus = jsonObject.get("hideActStatus").getAsInt();
                    }
                    App.getAppConfig().setHideActStatus(hideActStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, so the config keeps whatever value it held.
            @Override
            public void onFailed(@NotNull MXNetException exception) {

            }

        });
    }
}
