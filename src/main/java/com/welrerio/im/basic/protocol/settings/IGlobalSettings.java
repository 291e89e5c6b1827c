/*
 * Router-served contract for device-wide IM preferences kept in one SharedPreferences file: its
 * name, a uuid, and the client user id and client id, whose setters return the settings for
 * chaining.
 */
package com.welrerio.im.basic.protocol.settings;

import android.content.SharedPreferences;

import cn.altavik.android.rudolph.IRouteService;

/**
 * IM settings shared by all users of the device.
 */
public interface IGlobalSettings extends IRouteService {
    SharedPreferences getSharedPreferences();

    String getClientUserId();

    IGlobalSettings setClientUserId(String value);

    String getUUid();

    String getSPName();

    String getClientId();

    IGlobalSettings setClientId(String clientId);
}
