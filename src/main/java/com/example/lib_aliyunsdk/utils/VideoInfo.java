/*
 * Serializable data holder describing one video. Each private field has a getter that returns it
 * and a setter that assigns it unchanged, with no validation, no cross-field rules and no defaults
 * beyond Java's null and 0. toString renders every field in a single line.
 */
package com.example.lib_aliyunsdk.utils;

import java.io.Serializable;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

@SuppressWarnings("unused")
public class VideoInfo implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    public static final long serialVersionUID = 1;
    /**
     * duration and size are floats, so whole numbers print with a fraction in toString, e.g. 12.0.
     */
    private float duration;
    private String coverUrl;
    private float size;
    private int width;
    /**
     * fps is kept as a String, not a number, and is stored and returned exactly as set, including
     * null.
     */
    private String fps;
    /**
     * eventTime and updateTime are raw strings; nothing here parses, formats or compares them.
     */
    private String eventTime;
    private String fileUrl;
    private String updateTime;
    private String videoId;
    /**
     * id and isDel stay 0 until set, so an unset value looks the same as an explicit 0.
     */
    private int id;
    private int isDel;
    private int height;

    /**
     * Leaves every field at its default: null for the strings, 0 for the numbers.
     */
    public VideoInfo() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
    }

    public float getDuration() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return duration;
    }

    /**
     * Setters overwrite the field with no range check, so zero or negative values are kept as
     * given.
     */
    public void setDuration(float duration) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.duration = duration;
    }

    /**
     * Returns null until setCoverUrl has been called.
     */
    public String getCoverUrl() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.coverUrl = coverUrl;
    }

    public float getSize() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return size;
    }

    public void setSize(float size) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.size = size;
    }

    public int getWidth() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return width;
    }

    public void setWidth(int width) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.width = width;
    }

    public String getFps() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return fps;
    }

    public void setFps(String fps) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.fps = fps;
    }

    public String getEventTime() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.eventTime = eventTime;
    }

    /**
     * Returns null until setFileUrl has been called.
     */
    public String getFileUrl() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.fileUrl = fileUrl;
    }

    public String getUpdateTime() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.updateTime = updateTime;
    }

    /**
     * videoId is a String while id is an int; nothing here keeps the two in step.
     */
    public String getVideoId() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return videoId;
    }

    public void setVideoId(String videoId) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.videoId = videoId;
    }

    public int getId() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return id;
    }

    public void setId(int id) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.id = id;
    }

    public int getIsDel() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isDel;
    }

    public void setIsDel(int isDel) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.isDel = isDel;
    }

    public int getHeight() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return height;
    }

    public void setHeight(int height) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.height = height;
    }

    @Override
    public String toString() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every value except id and isDel is wrapped in single quotes, numbers included, and null
        // strings print as null, e.g. a fresh instance shows duration='0.0' and coverUrl='null'.
        return "VideoInfo{" +
                "duration='" + duration + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", size='" + size + '\'' +
                ", width='" + width + '\'' +
                ", fps='" + fps + '\'' +
                ", eventTime='" + eventTime + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", videoId='" + videoId + '\'' +
                ", id=" + id +
                ", isDel=" + isDel +
                ", height='" + height + '\'' +
                '}';
    }
}
