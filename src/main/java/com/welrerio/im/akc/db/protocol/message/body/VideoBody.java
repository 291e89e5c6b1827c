/*
 * Video message holding either a remote url and cover url or a local video path and cover path,
 * plus the cover size and the duration in seconds; its preview is "[视频]". The three constructors
 * fill it from server values, from a path plus a cover file, or from an MXVideoFile and its cover.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.sdk.util.FileUtils;
import com.welrerio.im.sdk.util.Utils;
import com.bridalix.arch.media.io.MXMediaFile;
import com.bridalix.arch.media.io.MXVideoFile;

import java.io.File;
import java.io.Serializable;

@Keep
public class VideoBody implements IBody, Serializable {
    public String filename;
    public String videoPath;
    public int imageHeight;
    public int imageWidth;
    public String coverName;

    /**
     * second
     *
     */
    public float duration;
    public String url;
    public String coverUrl;
    public String coverPath;
    public String videoId;

    public VideoBody() {
    }

    public VideoBody(String url, String filename, String coverName, float duration, String videoId, int imageWidth, int imageHeight) {
        this.url = url;
        this.filename = filename;
        this.coverName = coverName;
        this.duration = duration;
        this.videoId = videoId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Cover fields become empty strings when file is null. Width and height come from size[0] and
     * size[1] of the cover image.
     */
    public VideoBody(String videoPath, File file, float duration) {
        this.videoPath = videoPath;
        this.coverPath = file == null ? "" : file.getAbsolutePath();
        this.filename = FileUtils.getFileName(videoPath);
        this.duration = duration;
        this.coverName = file == null ? "" : file.getName();
        int[] size = Utils.getImageWidthAndHeight(file);
        this.imageWidth = size[0];
        this.imageHeight = size[1];
    }

    public VideoBody(MXVideoFile file) {
        this.videoPath = file.getPath();
        this.filename = FileUtils.getFileName(videoPath);
        // Divides by 1000 to get seconds, e.g. 12500 becomes 12.5.
        this.duration = file.getDuration() / (float) 1000;

        MXMediaFile cover = file.getCover();
        // Without a cover, coverPath and coverName stay null and width and height stay 0.
        if (null != cover) {
            this.coverPath = cover.getPath();
            this.coverName = cover.getName();
            int[] size = Utils.getImageWidthAndHeight(this.coverPath);
            this.imageWidth = size[0];
            this.imageHeight = size[1];
        }
    }

    @Override
    public String getDescription() {
        return "[视频]";
    }
}
