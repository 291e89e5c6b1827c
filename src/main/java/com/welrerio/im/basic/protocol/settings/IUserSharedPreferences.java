package com.welrerio.im.basic.protocol.settings;

import android.content.SharedPreferences;

/**
 * Preferences kept per user, in a file named from a prefix and the user id.
 */
public interface IUserSharedPreferences<T extends IUserSharedPreferences<T>> {
    T init(String prefix);

    T init(String prefix, String userId);

    SharedPreferences getPreferences();

    String getPrefix();

    String getSPName();

    String getClientUserId();

    boolean delete();

    void deleteAll();
}
