/*
 * Process-wide singleton that holds the video API wrapper and the upload client, both built lazily
 * on first request. It also keeps the last played video and its end position, which players read
 * and write. The version and device id getters ask DeviceUtils on every call and store nothing.
 */
package com.welrerio.im.ui.aliyun;

import com.welrerio.im.basic.protocol.router.IMContext;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.bridalix.arch.utils.DeviceUtils;

/**
 * The IM video parts' shared state: the video API, the upload client, the app's version and
 * device id for the video headers, and where the last played video stopped.
 */
public class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();

    private VideoApiWrapper apiWrapper;
    private VODSVideoUploadClient uploadClient;
    /**
     * These stay empty and 0 until a player first stores a value.
     */
    private String lastPlayVideo = "";
    private int lastPlayVideoEndTime;

    public static VideoManager get() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking at once still share one wrapper.
     */
    public synchronized VideoApiWrapper getApiWrapper() {
        if (apiWrapper == null) {
            apiWrapper = new VideoApiWrapper();
        }
        return apiWrapper;
    }

    /**
     * The client is built with the IM context, and init() runs once, on first request; later calls
     * return that same client.
     */
    public synchronized VODSVideoUploadClient getVodsVideoUploadClient() {
        if (uploadClient == null) {
            uploadClient = new VODSVideoUploadClientImpl(IMContext.get().getContext());
            uploadClient.init();
        }
        return uploadClient;
    }

    public String getVersionName() {
        return DeviceUtils.INSTANCE.getVersionName();
    }

    public long getVersionCode() {
        return DeviceUtils.INSTANCE.getVersionCode();
    }

    public String getDid() {
        return DeviceUtils.INSTANCE.getDid();
    }

    public String getLastPlayVideo() {
        return lastPlayVideo;
    }

    public void setLastPlayVideo(String lastPlayVideo) {
        this.lastPlayVideo = lastPlayVideo;
    }

    public int getLastPlayVideoEndTime() {
        return lastPlayVideoEndTime;
    }

    public void setLastPlayVideoEndTime(int lastPlayVideoEndTime) {
        this.lastPlayVideoEndTime = lastPlayVideoEndTime;
    }
}
