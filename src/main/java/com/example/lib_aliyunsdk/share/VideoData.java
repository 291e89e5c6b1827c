package com.example.lib_aliyunsdk.share;

/**
 * A video to play, download or share: its id, where it plays from and, once downloaded, where it
 * is on the phone.
 */
public class VideoData {
    public String videoId;
    public String downloadUrl;
    public String localPath;

    /** The address the player answered for the video, which is also where it downloads from. */
    public void setPlayInfo(String playUrl, String videoId) {
        this.downloadUrl = playUrl;
        this.videoId = videoId;
    }
}
