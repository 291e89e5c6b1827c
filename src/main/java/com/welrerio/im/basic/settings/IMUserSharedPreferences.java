/*
 * Base class for per-user preference stores, each a file named prefix_userId that follows the
 * current global client user. init records the prefix and user, getPreferences reopens the file
 * when the global user changes, and delete and deleteAll remove one user's file or every user's
 * file for the prefix through IMSettingsManager. T is the concrete type, so init can return it for
 * chaining.
 */
package com.welrerio.im.basic.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.router.IMSettingsManager;
import com.welrerio.im.basic.protocol.settings.IUserSharedPreferences;

public abstract class IMUserSharedPreferences<T extends IUserSharedPreferences<T>> implements IUserSharedPreferences<T> {

    private String prefix;
    private String userId;
    private SharedPreferences userPreferences;

    @Override
    public T init(String prefix) {
        // Takes the user from global settings, which may still be empty at this point.
        return init(prefix, IMGlobalSettings.get().getClientUserId());
    }

    @Override
    public T init(String prefix, String userId) {
        this.prefix = prefix;
        this.userId = userId;
        IMLogger.d(getTag(), "init, prefix:" + prefix + ", userId:" + userId);
        return (T) this;
    }

    @Override
    public SharedPreferences getPreferences() {
        String clientUserId = IMGlobalSettings.get().getClientUserId();
        if (TextUtils.isEmpty(clientUserId)) {
            throw new IllegalArgumentException("clientUserId is null");
        }

        // Checked twice, the second time under a lock shared by all instances. The stored userId
        // is replaced by the current client user, so after a login switch from u1 to u2 the file
        // prefix_u2 is opened instead of prefix_u1.
        if (userPreferences == null || !userId.equals(clientUserId)) {
            synchronized (IMUserSettingsImpl.class) {
                if (userPreferences == null || !userId.equals(clientUserId)) {
                    IMLogger.d(getTag(), "getPreferences, user:" + userId + ", clientUserId:" + clientUserId);
                    userId = clientUserId;
                    userPreferences = IMContext.get().getContext()
                            .getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
                }
            }
        }
        return userPreferences;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getSPName() {
        return prefix + "_" + userId;
    }

    @Override
    public String getClientUserId() {
        return userId;
    }

    @Override
    public boolean delete() {
        if (userPreferences != null) {
            // commit() clears the content synchronously before the file is deleted, and dropping
            // the cached instance makes getPreferences reopen the file on next use.
            userPreferences.edit().clear().commit();
            userPreferences = null;
        }
        return IMSettingsManager.get().delete(getSPName());
    }

    @Override
    public void deleteAll() {
        // The trailing underscore limits matches to this prefix's per-user files, such as
        // im_u1.xml and im_u2.xml.
        IMSettingsManager.get().deleteAll(prefix + "_");
    }

    public abstract String getTag();
}
