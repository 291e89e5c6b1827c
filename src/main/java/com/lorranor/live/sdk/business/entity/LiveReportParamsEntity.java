/*
 * Request body for reporting a live: the text, the attached files and the chosen reasons, with the
 * two nested types as the list items.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 举报直播：原因与附件
 */
@Keep
public class LiveReportParamsEntity {
    public String liveNo;
    public String reportDesc;
    public List<LiveReportAttachEntity> reportFileList;
    public List<LiveReportItemEntity> reportReasonList;

    /**
     * The nested types are static, so they can be built without an outer instance.
     */
    @Keep
    public static class LiveReportItemEntity {
        public String reportReason;
        public String reportReasonCode;
    }

    /**
     * fileType 10 is an image, 20 a video.
     */
    @Keep
    public static class LiveReportAttachEntity {
        public int fileType;
        public String fileUrl;
    }
}
