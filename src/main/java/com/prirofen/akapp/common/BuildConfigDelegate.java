/*
 * Copies the build environment values from EnvConfig, plus the device id from DeviceUtils, into
 * AppBuildConfig, so applyEnvConfig has to run before anything reads AppBuildConfig.
 */
package com.prirofen.akapp.common;

import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.http.AppBuildConfig;
import com.bridalix.arch.utils.DeviceUtils;

public class BuildConfigDelegate {
    public static void applyEnvConfig() {
        AppBuildConfig.setAppId(EnvConfig.appId);
        AppBuildConfig.setVersionName(EnvConfig.versionName);
        AppBuildConfig.setVersionCode(EnvConfig.versionCode);
        AppBuildConfig.setChannel(EnvConfig.channel);
        AppBuildConfig.setDebug(EnvConfig.debug);
        AppBuildConfig.setDeviceId(DeviceUtils.INSTANCE.getDeviceId());
        AppBuildConfig.setApplicationId(EnvConfig.applicationId);
        AppBuildConfig.setEnv(EnvConfig.env);
    }
}
