// Stand-in for Analysys analytics (com.analysys), an outside analytics service no registry serves: the SDK's settings.
package com.analysys;

public class AnalysysConfig {
    private String appKey, channel;
    private boolean autoProfile, autoInstallation, allowTimeCheck, autoHeatMap, autoTrackPageView,
            autoTrackFragmentPageView, autoTrackClick, autoTrackDeviceId;
    private EncryptEnum encryptType;
    private long maxDiffTimeInterval;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAutoProfile(boolean on) {
        autoProfile = on;
    }

    public void setAutoInstallation(boolean on) {
        autoInstallation = on;
    }

    public void setEncryptType(EncryptEnum type) {
        encryptType = type;
    }

    public void setAllowTimeCheck(boolean on) {
        allowTimeCheck = on;
    }

    public void setMaxDiffTimeInterval(long seconds) {
        maxDiffTimeInterval = seconds;
    }

    public void setAutoHeatMap(boolean on) {
        autoHeatMap = on;
    }

    public void setAutoTrackPageView(boolean on) {
        autoTrackPageView = on;
    }

    public void setAutoTrackFragmentPageView(boolean on) {
        autoTrackFragmentPageView = on;
    }

    public void setAutoTrackClick(boolean on) {
        autoTrackClick = on;
    }

    public void setAutoTrackDeviceId(boolean on) {
        autoTrackDeviceId = on;
    }
}
