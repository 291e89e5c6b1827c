/*
 * Keeps one process-wide LiveModel holding the live module's delegations and configuration. It
 * also exposes session data (user id, token, user info, device id) that it reads from and writes
 * to LivePref. Each delegation getter creates a default implementation the first time it is called
 * with none set. After that it returns whatever was set or created. The constructor registers with
 * the default EventBus, so either token event clears the stored login on the main thread and then
 * tells the account delegation.
 */
package com.normenia.android.business.xiangdian_live.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.LiveViewDurationSPMHelper;
import com.normenia.android.business.xiangdian_live.sdk.SSLiveInitConfiguration;
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveAccountDelegation;
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveAccountDelegationDefaultImpl;
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegation;
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegationDefaultImpl;
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveEGuanDelegation;
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveEGuanDelegationDefaultImpl;
import com.bridalix.android.library.kit.util.MD5Utils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.foundation.network.TokenValidEvent;
import com.lorranor.live.sdk.business.entity.LiveGlobalConfigEntity;
import com.lorranor.live.sdk.business.entity.LiveUserInfoEntity;
import com.lorranor.live.sdk.business.event.LiveTokenValidEvent;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveModel {

    /**
     * Volatile is what makes the double-checked locking in get() work. Without it, another thread
     * could see a reference to a LiveModel that is not fully built.
     */
    private volatile static LiveModel instance;

    private SSLiveBusinessDelegation businessDelegation;
    private SSLiveAccountDelegation accountDelegation;
    private SSLiveEGuanDelegation eGuanDelegation;

    private SSLiveInitConfiguration liveConfiguration;

    /**
     * 直播间观看时长埋点helper
     */
    private LiveViewDurationSPMHelper viewDurationSPMHelper;

    /**
     * Only the first call that finds instance null builds the object. Only that build registers
     * with EventBus, so there is never a second subscriber.
     */
    public static LiveModel get() {
        if (instance == null) {
            synchronized (LiveModel.class) {
                if (instance == null) {
                    instance = new LiveModel();
                }
            }
        }
        return instance;
    }

    private LiveModel() {
        try {
            // If registration throws, the exception is printed and the instance still exists, but
            // the token-event handlers will never run.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter simply replaces the field. Setting null makes the matching getter build a
     * default on its next call.
     */
    public void setBusinessDelegation(@NonNull SSLiveBusinessDelegation businessDelegation) {
        this.businessDelegation = businessDelegation;
    }

    public void seteGuanDelegation(SSLiveEGuanDelegation eGuanDelegation) {
        this.eGuanDelegation = eGuanDelegation;
    }

    public void setLiveConfiguration(SSLiveInitConfiguration liveConfiguration) {
        this.liveConfiguration = liveConfiguration;
    }

    public void setAccountDelegation(SSLiveAccountDelegation accountDelegation) {
        this.accountDelegation = accountDelegation;
    }

    /**
     * A device id is generated only when none is stored. It is made by shortening a random UUID
     * with MD5Utils.to16Lower. The value is written back on every call, so later calls keep
     * returning the first generated id.
     */
    public String deviceId() {
        String deviceId = LivePref.get().getStringValue("pref_device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            String uuid = UUID.randomUUID().toString();
            deviceId = MD5Utils.to16Lower(uuid);
        }
        LivePref.get().putStringValue("pref_device_id", deviceId);
        return deviceId;
    }

    @NonNull
    public String userId() {
        // An empty string stands in for a missing value, which keeps the @NonNull promise; token()
        // works the same way.
        return LivePref.get().getStringValue("pref_key_uid", "");
    }

    @NonNull
    public String token() {
        return LivePref.get().getStringValue("pref_key_token", "");
    }

    @Nullable
    public LiveUserInfoEntity userInfo() {
        return (LiveUserInfoEntity) LivePref.get().getObjectValue("pref_key_self_userinfo", LiveUserInfoEntity.class);
    }

    /**
     * With no stored user info this returns 2.
     */
    public int userXiangdianRole() {
        LiveUserInfoEntity userInfo = userInfo();
        if (userInfo == null) {
            return 2;
        }
        return userInfo.userRole;
    }

    /**
     * Returns true only when stored user info exists and its role is 2 or 3. With no user info it
     * returns false, even though userXiangdianRole then reports 2.
     */
    public boolean isMeRoleBE() {
        LiveUserInfoEntity userInfo = userInfo();
        if (userInfo != null && (userInfo.userRole == 2 || userInfo.userRole == 3)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Never returns null. When nothing is stored, a fresh default entity is returned but not
     * saved, so each call reads the preference again.
     */
    public LiveGlobalConfigEntity globalConfig() {
        LiveGlobalConfigEntity globalConfigEntity = (LiveGlobalConfigEntity) LivePref.get().getObjectValue("pref_global_config", LiveGlobalConfigEntity.class);
        if (globalConfigEntity == null) {
            globalConfigEntity = new LiveGlobalConfigEntity();
        }

        return globalConfigEntity;
    }

    /**
     * All three conditions must hold: a non-empty uid, a non-empty token, and a stored third-party
     * uid equal to the argument. After logout() removes those keys, this returns false.
     */
    public boolean isLogin(String currentThirdUid) {
        return !TextUtils.isEmpty(userId()) && !TextUtils.isEmpty(token())
                && TextUtils.equals(currentThirdUid, LivePref.get().getStringValue("pref_key_third_uid"));
    }

    /**
     * Removes only the four login keys. The device id and the global config stay in place.
     */
    public void logout() {
        LivePref.get().deleteValue("pref_key_third_uid");
        LivePref.get().deleteValue("pref_key_uid");
        LivePref.get().deleteValue("pref_key_token");
        LivePref.get().deleteValue("pref_key_self_userinfo");
    }

    @NonNull
    public SSLiveBusinessDelegation businessDelegation() {
        // The default is created once and kept, so a later setter call replaces it rather than
        // being overridden by it.
        if (businessDelegation == null) {
            businessDelegation = new SSLiveBusinessDelegationDefaultImpl();
        }
        return businessDelegation;
    }

    @NonNull
    public SSLiveAccountDelegation accountDelegation() {
        if (accountDelegation == null) {
            accountDelegation = new SSLiveAccountDelegationDefaultImpl();
        }
        return accountDelegation;
    }

    @NonNull
    public SSLiveEGuanDelegation eGuanDelegation() {
        if (eGuanDelegation == null) {
            eGuanDelegation = new SSLiveEGuanDelegationDefaultImpl();
        }
        return eGuanDelegation;
    }

    @NonNull
    public LiveViewDurationSPMHelper durationSPMHelper() {
        if (viewDurationSPMHelper == null) {
            viewDurationSPMHelper = new LiveViewDurationSPMHelper();
        }
        return viewDurationSPMHelper;
    }

    @NonNull
    public SSLiveInitConfiguration liveConfiguration() {
        if (liveConfiguration == null) {
            liveConfiguration = new SSLiveInitConfiguration(Ctx.get());
        }
        return liveConfiguration;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveTokenValidEvent event) {
        // The stored login is cleared before the callback runs, so isLogin already returns false
        // inside onLiveTokenOverdue.
        logout();
        accountDelegation().onLiveTokenOverdue();
    }

    /**
     * A page's login request (the web bridge's event.page.login) leads to the login as an overdue
     * live token does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenValidEvent event) {
        // Performs the same two steps, in the same order, as the LiveTokenValidEvent handler.
        logout();
        accountDelegation().onLiveTokenOverdue();
    }
}
