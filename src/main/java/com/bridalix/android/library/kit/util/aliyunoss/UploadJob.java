/*
 * Runs one blocking OSS put for a prepared file and reports progress while it runs. execute wraps
 * _execute so that every call returns a finished UploadFileResult, whether the upload succeeds or
 * throws. Before sending, _execute sets the content type and length, registers this object as the
 * progress listener and turns off CRC64 checking. After the put, it builds a public URL for the
 * object. onProgress converts byte counts to a percentage and forwards an intermediate result to
 * the callback.
 */
package com.bridalix.android.library.kit.util.aliyunoss;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.annotation.WorkerThread;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadJob implements OSSProgressCallback<PutObjectRequest> {
    private final OSSClient OSS;
    private final PendingUploadFileInfo uploadFileInfo;
    private final ValueCallback<UploadFileResult> progressCallback;

    /**
     * Constructor
     *
     * @param OSS              OSSClient客户端
     * @param uploadFileInfo   待上传的文件信息
     * @param progressCallback 单个文件上传进度回调结果
     */
    UploadJob(OSSClient OSS, PendingUploadFileInfo uploadFileInfo, ValueCallback<UploadFileResult> progressCallback) {
        this.OSS = OSS;
        this.uploadFileInfo = uploadFileInfo;
        this.progressCallback = progressCallback;
    }

    @WorkerThread
    public UploadFileResult execute() {
        // This default object is what gets marked failed if _execute throws, because the
        // assignment inside the try never completes.
        UploadFileResult result = new UploadFileResult();
        try {
            result = _execute();
        } catch (Exception e) {
            Log.e("AliyunOSS", uploadFileInfo.uploadFileName + " file upload failed", e);
            result.success = false;
            // Failure still reports finished true and progress 100, so consumers waiting for the
            // end of the upload can stop.
            result.finished = true;
            result.progress = 100.0f;
            result.url = null;
        }
        Log.v("AliyunOSS", "----- finish execute upload file -----");
        return result;
    }

    @WorkerThread
    private UploadFileResult _execute() throws Exception {
        Log.v("AliyunOSS", "----- start execute upload file -----");
        Log.v("AliyunOSS", "upload file info = " + uploadFileInfo.toString());

        ObjectMetadata metadata = new ObjectMetadata();
        // Falls back to the generic binary type when no MIME type was resolved, which includes a
        // null value.
        if (!TextUtils.isEmpty(uploadFileInfo.mimeType)) {
            metadata.setContentType(uploadFileInfo.mimeType);
        } else {
            metadata.setContentType("application/octet-stream");
        }
        // Length comes from the size recorded when the upload info was built, not from re-reading
        // the file.
        metadata.setContentLength(uploadFileInfo.fileSize);

        PutObjectRequest put = new PutObjectRequest(uploadFileInfo.bucketName, uploadFileInfo.uploadFileName, uploadFileInfo.fileLocalPath, metadata);
        // Registers this object so OSS calls onProgress during putObject.
        put.setProgressCallback(this);
        // 关闭CRC64校验
        put.setCRC64(OSSRequest.CRC64Config.NO);

        // Timing starts just before the blocking put, so costTime covers only the network upload
        // and the URL building.
        long startTimeMills = System.currentTimeMillis();

        // 上传方法
        PutObjectResult putObjectResult = OSS.putObject(put);
        UploadFileResult result = new UploadFileResult();
        result.finished = true;
        if (putObjectResult != null) {
            // Success depends on obtaining a non-empty public URL for the object; costTime stays 0
            // on the failure branch.
            result.url = OSS.presignPublicObjectURL(uploadFileInfo.bucketName, uploadFileInfo.uploadFileName);
            result.costTime = System.currentTimeMillis() - startTimeMills;
            result.progress = 100.0f;
            result.success = !TextUtils.isEmpty(result.url);
            Log.i("AliyunOSS", "upload file success, url = " + result.url + " cost time = " + result.costTime + "ms");
        } else {
            result.success = false;
            Log.e("AliyunOSS", uploadFileInfo.uploadFileName + " file upload failed");
        }

        return result;
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        float progress;
        // Guards the division: a zero total or nothing sent yet reports 0 percent.
        if (totalSize == 0 || currentSize == 0) {
            progress = 0f;
        } else {
            // Example: 512 of 2048 bytes sent gives 0.25 times 100, which is 25.0.
            progress = ((float) currentSize / (float) totalSize) * 100;
        }

        UploadFileResult result = new UploadFileResult();
        result.success = progress != 100.0f;
        // finished false marks this as an intermediate item, distinct from the final result that
        // execute returns.
        result.finished = false;
        result.progress = progress;
        result.url = null;

        // The callback is optional; without one, progress is computed and discarded.
        if (progressCallback != null) {
            progressCallback.onReceiveValue(result);
        }
    }
}
