/*
 * Router-served per-user preferences on the prefix-and-user file scheme of IUserSharedPreferences.
 * They hold the IM token and user id, the logout flag, the database and IM versions, the last IM
 * server time, and the highest message sequence with its time. Setters return the settings so
 * writes chain.
 */
package com.welrerio.im.basic.protocol.settings;

import cn.altavik.android.rudolph.IRouteService;

/**
 * The signed-in user's IM settings: token, ids, versions and the last sequence received.
 */
public interface IUserSettings extends IUserSharedPreferences<IUserSettings>, IRouteService {
    String getTag();

    long getImServerTime();

    IUserSettings setIMServerTime(long value);

    IUserSettings setLogout(boolean isLogout);

    boolean isLogout();

    IUserSettings setDBVersion(long version);

    long getDBVersion();

    IUserSettings setImVersion(int version);

    int getImVersion();

    String getImUserId();

    IUserSettings setImUserId(String user);

    String getImToken();

    IUserSettings setImToken(String token);

    IUserSettings saveMaxSequence(long seq);

    /**
     * Stores the sequence and the server time it arrived with in one call.
     */
    IUserSettings saveMaxSequence(long seq, long serverTime);

    long getMaxSequence();

    long getMaxSequenceTime();

    IUserSettings setMaxSequenceTime(long value);
}
