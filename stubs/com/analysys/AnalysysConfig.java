/* Stand-in for the Analysys SDK's AnalysysConfig (vendor SDK no registry serves): holds the settings the app passes. */
package com.analysys;

public class AnalysysConfig {
    String appKey;
    String channel;
    EncryptEnum encryptType = EncryptEnum.EMPTY;
    boolean autoProfile;
    boolean autoInstallation;
    boolean allowTimeCheck;
    long maxDiffTimeInterval;
    boolean autoHeatMap;
    boolean autoTrackPageView;
    boolean autoTrackFragmentPageView;
    boolean autoTrackClick;
    boolean autoTrackDeviceId;

    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setEncryptType(EncryptEnum type) { this.encryptType = type; }
    public void setAutoProfile(boolean value) { this.autoProfile = value; }
    public void setAutoInstallation(boolean value) { this.autoInstallation = value; }
    public void setAllowTimeCheck(boolean value) { this.allowTimeCheck = value; }
    public void setMaxDiffTimeInterval(long value) { this.maxDiffTimeInterval = value; }
    public void setAutoHeatMap(boolean value) { this.autoHeatMap = value; }
    public void setAutoTrackPageView(boolean value) { this.autoTrackPageView = value; }
    public void setAutoTrackFragmentPageView(boolean value) { this.autoTrackFragmentPageView = value; }
    public void setAutoTrackClick(boolean value) { this.autoTrackClick = value; }
    public void setAutoTrackDeviceId(boolean value) { this.autoTrackDeviceId = value; }
}
