/*
 * Describes one file about to be uploaded: target bucket, local path, generated object name,
 * extension, MIME type and size in bytes. Fields start as empty strings or zero rather than null.
 */
package com.bridalix.android.library.kit.util.aliyunoss;

/**
 * Description: 待上传文件信息
 */
class PendingUploadFileInfo {

    String bucketName = "";
    String fileLocalPath = "";
    /**
     * Object key on the bucket, made of the random name plus an optional dot and extension.
     */
    String uploadFileName = "";

    /**
     * 文件扩展名
     */
    String extension = "";

    /**
     * 上传文件mime类型
     */
    String mimeType = "";

    /**
     * 文件总大小
     * unit: byte
     */
    long fileSize = 0L;

    @Override
    public String toString() {
        return "PendingUploadFileInfo{" +
                "bucketName='" + bucketName + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", uploadFileName='" + uploadFileName + '\'' +
                ", extension='" + extension + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }
}
