/*
 * Stores per-user IM state in the user-scoped preference file supplied by IMUserSharedPreferences:
 * database and protocol versions, the IM user id and token, the logout flag, and the highest
 * message sequence seen with its time. Every accessor except those for server time goes through
 * getPreferences, so a client user id must already be set globally or the call throws. The
 * version, sequence and sequence-time setters only move values upward. Server time is handled by
 * an IMServerTime object created for each instance, not by this preference file.
 */
package com.welrerio.im.basic.settings;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.IMServerTime;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.settings.IUserSettings;

@Export
@Route("/im/settings/user")
public class IMUserSettingsImpl extends IMUserSharedPreferences<IUserSettings> implements IUserSettings {
    private static final String KEY_DB_VERSION = "IM_DB_VERSION";
    private static final String KEY_IM_VERSION = "IM_VERSION";
    private static final String KEY_IM_USER_ID = "IM_USER_ID";
    private static final String KEY_IM_TOKEN = "IM_TOKEN";
    private static final String KEY_USER_MAX_SEQUENCE = "user_max_sequence";
    private static final String KEY_USER_MAX_SEQUENCE_TIME = "user_max_sequence_time";
    private static final String KEY_LOGOUT = "IM_LOGOUT";
    private IMServerTime serverTime;

    public IMUserSettingsImpl() {
        serverTime = new IMServerTime();
    }

    @Override
    public String getTag() {
        // Includes the current preference name, so prefix "im" and user "u1" give the tag
        // IMUserSettings_im_u1 and logs show which user file was touched.
        return "IMUserSettings_" + getSPName();
    }

    @Override
    public long getImServerTime() {
        return serverTime.get();
    }

    @Override
    public IUserSettings setIMServerTime(long value) {
        IMLogger.i(getTag(), "setIMServerTime: " + value);
        serverTime.set(value);
        return this;
    }

    @Override
    public IUserSettings setLogout(boolean isLogout) {
        IMLogger.i(getTag(), "setLogout: " + isLogout);
        getPreferences().edit().putBoolean(KEY_LOGOUT, isLogout).apply();
        return this;
    }

    @Override
    public boolean isLogout() {
        // Defaults to true, so a user whose file has never recorded a logout state counts as
        // logged out.
        return getPreferences().getBoolean(KEY_LOGOUT, true);
    }

    @Override
    public void init(Bundle configPojo) {

    }


    @Override
    public IUserSettings setDBVersion(long version) {
        IMLogger.i(getTag(), "setDBVersion: " + version);
        getPreferences().edit().putLong(KEY_DB_VERSION, version).apply();
        return this;
    }

    @Override
    public long getDBVersion() {
        return getPreferences().getLong(KEY_DB_VERSION, 0);
    }

    @Override
    public IUserSettings setImVersion(int version) {
        // Downgrades are ignored: with 3 stored, setImVersion(2) writes nothing and
        // setImVersion(4) stores 4.
        int v = getImVersion();
        if (v < version) {
            IMLogger.i(getTag(), "setImVersion, " + v + " -> " + version);
            getPreferences().edit().putInt(KEY_IM_VERSION, version).apply();
        }
        return this;
    }

    @Override
    public int getImVersion() {
        return getPreferences().getInt(KEY_IM_VERSION, 0);
    }

    @Override
    public String getImUserId() {
        return getPreferences().getString(KEY_IM_USER_ID, "");
    }

    @Override
    public IUserSettings setImUserId(String user) {
        IMLogger.i(getTag(), "setImUserId,imUserId: " + user);
        getPreferences().edit().putString(KEY_IM_USER_ID, user).apply();
        return this;
    }

    @Override
    public String getImToken() {
        return getPreferences().getString(KEY_IM_TOKEN, "");
    }

    @Override
    public IUserSettings setImToken(String token) {
        // Only the event is logged, not the token value.
        IMLogger.i(getTag(), "setImToken");
        getPreferences().edit().putString(KEY_IM_TOKEN, token).apply();
        return this;
    }

    @Override
    public IUserSettings saveMaxSequence(long seq) {
        // The stored value never decreases: with 100 stored, 90 is dropped and 120 replaces it.
        if (seq > getMaxSequence()) {
            getPreferences().edit().putLong(KEY_USER_MAX_SEQUENCE, seq).apply();
        }
        return this;
    }

    @Override
    public long getMaxSequence() {
        return getPreferences().getLong(KEY_USER_MAX_SEQUENCE, 0);
    }

    @Override
    public long getMaxSequenceTime() {
        return getPreferences().getLong(KEY_USER_MAX_SEQUENCE_TIME, 0);
    }

    @Override
    public IUserSettings setMaxSequenceTime(long value) {
        if (value > getMaxSequenceTime()) {
            getPreferences().edit().putLong(KEY_USER_MAX_SEQUENCE_TIME, value).apply();
        }
        return this;
    }

    @Override
    public IUserSettings saveMaxSequence(long seq, long serverTime) {
        // Sequence and time are written in one edit, so they change together. The time is stored
        // whenever the sequence rises, even if it is lower than the stored time, unlike in
        // setMaxSequenceTime.
        if (seq > getMaxSequence()) {
            getPreferences().edit().putLong(KEY_USER_MAX_SEQUENCE, seq)
                    .putLong(KEY_USER_MAX_SEQUENCE_TIME, serverTime).apply();
        }
        return this;
    }
}
