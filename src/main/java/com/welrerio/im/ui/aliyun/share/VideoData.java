package com.welrerio.im.ui.aliyun.share;

/**
 * A video to share: its local file, if any, its address and its id on the video service.
 */
public class VideoData {
    public String filePath;
    public String url;
    public String videoId;

    public VideoData(String filePath, String url, String videoId) {
        this.filePath = filePath;
        this.url = url;
        this.videoId = videoId;
    }
}
