package com.github.galnobex.controller;

import android.content.Context;

/**
 * What the app tells the base modules about itself and the device; the app supplies it.
 */
public interface IEnvironmentProvider {

    boolean isReleaseEnv();

    String getRequestUrl();

    Context getAppContext();

    String getAppName();

    String getAppVersion();

    int getAppVersionCode();

    String getAppChannel();

    String getPackageName();

    String getUserAgent();

    String getAppUserAgent();

    String getMobileBrand();

    String getMobileModel();

    String getMobileOsVersion();

    String getDeviceId();

    String getDeviceImei();

    int getAppCode();

    String getNetWorkType();

    String getMacAddress();
}
