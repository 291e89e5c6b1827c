/*
 * Keeps app-wide IM identity values in the private preference file IM_GLOBAL: the logged-in client
 * user id, a device UUID, and a client id built from them. The user id and UUID are cached in
 * fields after they are first read, while the client id is read from preferences on each call.
 * getClientId depends on getUUid, so on a fresh install it first creates and stores a random UUID,
 * then hashes it with MD5 into the client id it stores. Writes use apply(), so they reach disk
 * asynchronously.
 */
package com.welrerio.im.basic.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 全局设置：客户端ID、UUID及当前登录用户
 */
@Export
@Route("/im/settings/global")
public class IMGlobalSettingsImpl implements IGlobalSettings {
    private static final String IM_PREFERENCE = "IM_GLOBAL";
    private static final String TAG = "IMGlobalSettingsImpl";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_IM_USER = "user";

    private String user;
    private String uuid;
    private String pkgName;

    private SharedPreferences globalPreferences;

    /**
     * Requires IMContext to already hold a Context; the preference handle and package name are
     * fixed for the object's lifetime.
     */
    public IMGlobalSettingsImpl() {
        globalPreferences = IMContext.get().getContext()
                .getSharedPreferences(IM_PREFERENCE, Context.MODE_PRIVATE);
        pkgName = IMContext.get().getContext().getPackageName();
    }


    @Override
    public SharedPreferences getSharedPreferences() {
        return globalPreferences;
    }

    @Override
    public String getClientUserId() {
        // An empty cached value falls through to preferences, so an empty stored id is read again
        // on every call instead of being cached.
        if (TextUtils.isEmpty(user)) {
            user = globalPreferences.getString(KEY_IM_USER, "");
            return user;
        }
        return user;
    }

    @Override
    public IGlobalSettings setClientUserId(String value) {
        IMLogger.i(TAG, "setClientUserId,user:" + value);
        user = value;
        globalPreferences.edit().putString(KEY_IM_USER, value).apply();
        return this;
    }

    @Override
    public String getUUid() {
        // Lookup goes from the field, to preferences, to a new random UUID; the new UUID is
        // persisted so later launches reuse it, and formatting gives the 36-character hyphenated
        // form.
        if (TextUtils.isEmpty(uuid)) {
            uuid = globalPreferences.getString(KEY_UUID, "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = String.format("%s", UUID.randomUUID());
                IMLogger.i("UUID", uuid);
                globalPreferences.edit().putString(KEY_UUID, uuid).apply();
            }
        }
        IMLogger.i("UUID", uuid);
        return uuid;
    }

    @Override
    public String getSPName() {
        return IM_PREFERENCE;
    }

    @Override
    public String getClientId() {
        String clientId = globalPreferences.getString(KEY_CLIENT_ID, "");
        if (TextUtils.isEmpty(clientId)) {
            // For package a.b this gives "Android-a.b-" followed by the 32 hex digits of the
            // UUID's MD5; the value is then stored so it stays stable.
            clientId = "Android-" + pkgName + "-" + md5(getUUid());
            setClientId(clientId);
        }
        return clientId;
    }

    @Override
    public IGlobalSettings setClientId(String clientId) {
        globalPreferences.edit().putString(KEY_CLIENT_ID, clientId).apply();
        return this;
    }


    /**
     * Returns the lowercase hex of the MD5 of the default-charset bytes, or the input unchanged if
     * MD5 is unavailable.
     */
    private static String md5(String plainText) {
        String result = plainText;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(plainText.getBytes());
            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a signed byte into 0–255, so -1 becomes 255 and prints "ff";
                // values under 16 get a leading zero, so 10 prints "0a" and every byte takes two
                // digits.
                int token = (int) b & 0xff;
                if (token < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(token));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void init(Bundle configPojo) {

    }
}
