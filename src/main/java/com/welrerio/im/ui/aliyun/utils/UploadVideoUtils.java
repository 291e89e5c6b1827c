/*
 * Fetches temporary upload credentials from the app's API, then uploads a local video and cover
 * image through the VOD upload client held by VideoManager. Results come back through two listener
 * interfaces. The usual order is getVideoToken first; its listener receives the key ID, secret,
 * security token and expiration, which are then passed to uploadVideo. Both steps are asynchronous
 * and report only through callbacks. No state is kept between calls.
 */
package com.welrerio.im.ui.aliyun.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.aliyun.VideoManager;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.util.UUID;

public class UploadVideoUtils {
    private static final String TAG = "UploadVideoUtils";

    /**
     * Maps the token response to listener arguments. A null body shows a toast and never calls the
     * listener. A network failure calls it with four empty strings.
     */
    private static void getUploadVideoToken(final Context context, final GetVideoTokenListener listener) {
        VideoManager.get().getApiWrapper().getVideoToken().subscribe(new MXNetObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data == null) {
                    Toast.makeText(context, "获取视屏认证失败", Toast.LENGTH_LONG).show();
                } else {
                    String tempKeyId = data.getString("tempKeyId");
                    String tempKeySecret = data.getString("tempKeySecret");
                    String expiration = data.getString("expiration");
                    String securityToken = data.getString("securityToken");
                    // If any field is missing, the toast appears but the listener is still called
                    // on the next line with the values as read, which may be null or empty.
                    // Callers must check them before calling uploadVideo, which rejects empty
                    // credentials.
                    if (TextUtils.isEmpty(tempKeyId) || TextUtils.isEmpty(tempKeySecret) || TextUtils.isEmpty(expiration) || TextUtils.isEmpty(securityToken)) {
                        Toast.makeText(context, "获取视屏认证失败", Toast.LENGTH_SHORT).show();
                    }
                    listener.onResult(tempKeyId, tempKeySecret, securityToken, expiration);
                }
            }

            @Override
            public void onFailed(MXNetException error) {
                // Passing these empty strings straight to uploadVideo makes it throw
                // IllegalArgumentException.
                listener.onResult("", "", "", "");
                Toast.makeText(context, "获取视屏认证失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes an Activity so the failure toasts have a context to show in.
     */
    public static void getVideoToken(Activity activity, GetVideoTokenListener listener) {
        getUploadVideoToken(activity, listener);
    }

    public interface GetVideoTokenListener {
        void onResult(String tempKeyId, String tempKeySecret, String securityToken, String expiration);
    }

    /**
     * Receives only the final outcome of uploadVideo; progress, retry and token-expiry events are
     * logged and not forwarded here.
     */
    public interface VideoInfoListener {
        void onUploadSuccess(String vid, String imageUrl);

        void onUploadFailed(String code, String message);
    }

    /**
     * Returns as soon as the upload is started, and the outcome arrives later through the
     * listener.
     */
    public static void uploadVideo(String localPath, String tempKeyId, String tempKeySecret, String securityToken, String expiration, String coverPath, VideoInfoListener listener) {

        // Only the local path and the three credential strings are checked here; expiration and
        // coverPath are passed on unchecked.
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(tempKeyId) || TextUtils.isEmpty(tempKeySecret) || TextUtils.isEmpty(securityToken)) {
            throw new IllegalArgumentException("args is null");
        }

        // Each call gets a new random request ID for its upload session.
        String RequestID = UUID.randomUUID().toString();
        // Allows up to two retries, with connect and socket timeouts of 15 * 1000 = 15000 ms each.
        VodHttpClientConfig vhc = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        SvideoInfo svideoInfo = new SvideoInfo();
        File fos = new File(localPath);
        // The title is the bare file name, so /sdcard/a/clip.mp4 gives clip.mp4. The description
        // is empty and the category is fixed at 1.
        svideoInfo.setTitle(fos.getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);

        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setImagePath(coverPath)
                .setVideoPath(localPath)
                .setAccessKeyId(tempKeyId)
                .setAccessKeySecret(tempKeySecret)
                .setSecurityToken(securityToken)
                .setRequestID(RequestID)
                .setExpriedTime(expiration)
                .setIsTranscode(true)//转码控制，true=转码，false=不转码
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vhc)
                .build();

        // Only onUploadSucceed and onUploadFailed call the caller's listener; the other callbacks
        // below only write to the log.
        VideoManager.get().getVodsVideoUploadClient().uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                IMLogger.e(TAG, "上传文件成功：videoId == " + videoId + "|| imageUrl===" + imageUrl);
                listener.onUploadSuccess(videoId, imageUrl);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                IMLogger.e(TAG, "上传文件错误：code == " + code + "|| message==" + message);
                listener.onUploadFailed(code, message);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                IMLogger.e(TAG, "上传文件进度：uploadedSize ==" + uploadedSize + "||totalSize ==" + totalSize);
            }

            // Token expiry is logged only; no new token is requested from here.
            @Override
            public void onSTSTokenExpried() {
                IMLogger.e(TAG, "onSTSTokenExpried--------------");
            }

            @Override
            public void onUploadRetry(String code, String message) {
                IMLogger.e(TAG, "上传文件onUploadRetry code== " + code + "|| message ==" + message);
            }

            @Override
            public void onUploadRetryResume() {
                IMLogger.e(TAG, "上传文件RetryResume-------------");
            }
        });
    }
}
