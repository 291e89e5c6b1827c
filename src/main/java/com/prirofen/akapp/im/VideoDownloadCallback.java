/*
 * Plays a video, downloading it first when no local copy exists. startDownload builds a path from
 * localPath, or from the download directory plus videoId, and plays an existing file at once
 * through VideoUtils. With no file but a videoId, it goes to downloadAndPlay when a downloadUrl is
 * set. Otherwise it goes to playVideo, which fetches play info, updates the VideoData and then
 * calls downloadAndPlay. downloadAndPlay shows a progress dialog, updates its text from the
 * download listener and cancels it on success or failure.
 */
package com.prirofen.akapp.im;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.DownloadUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.utils.VideoUtils;
import com.example.lib_aliyunsdk.VideoManager;
import com.example.lib_aliyunsdk.entity.AliyunInfo;
import com.example.lib_aliyunsdk.http.BaseObserver;
import com.example.lib_aliyunsdk.http.Result;
import com.example.lib_aliyunsdk.share.VideoData;

import java.io.File;

public class VideoDownloadCallback implements com.example.lib_aliyunsdk.share.VideoDownloadCallback {
    @Override
    public void startDownload(Activity context,VideoData vodBean) {
        String videoPath = "";
        if (!TextUtils.isEmpty(vodBean.localPath)) {
            videoPath = vodBean.localPath;
        } else if (!TextUtils.isEmpty(vodBean.videoId)) {
            videoPath = DownloadUtils.getInstance().downloadDir + vodBean.videoId + "";
        }
        if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
            // A file found locally is played with the arguments 500, 300 and 10, while a freshly
            // downloaded one in downloadAndPlay gets 0, 0 and 10.
            VideoUtils.playVideo(context, videoPath, 500, 300, 10);
        } else {
            // With no videoId, nothing happens and no message is shown.
            if (!TextUtils.isEmpty(vodBean.videoId)) {
                if (TextUtils.isEmpty(vodBean.downloadUrl)) {
                    playVideo(context, vodBean);
                } else {
                    downloadAndPlay(context, vodBean);
                }
            }
        }
    }

    // Fetches the play info for the video id, then downloads and plays it
    public static  void playVideo(final Activity context,final VideoData vodBean) {

        VideoManager.getInstance().getVideoApi().getPlayInfo(vodBean.videoId).subscribe(new BaseObserver<Result<AliyunInfo>>() {
            @Override
            public void onNext(Result<AliyunInfo> result) {

                // Only the first entry of videoMetas supplies the id given to setPlayInfo; a null
                // result, data or list ends with no toast.
                if (result != null && result.data != null && result.data.videoMetas != null) {
                    vodBean.setPlayInfo(result.data.playerConfig, result.data.videoMetas.get(0).videoId);
                    downloadAndPlay(context, vodBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors here use the toast_alert icon, as does the download failure below.
                ToastUtils.getInstance().showShort(context.getString(R.string.error_server_illegal_message), R.drawable.toast_alert);
            }
        });
    }

    static void downloadAndPlay(final Activity context, VideoData vodBean) {
        // A new dialog is made on each call and captured by the listener; it stays on screen until
        // onSuccess or onFailure cancels it.
        final SKProgressDialog progressDialog = SKProgressDialog.create(context);
        progressDialog.setMessage("");
        progressDialog.show();
        // The videoId is passed as the second download argument, and playback uses the path
        // reported to onSuccess.
        DownloadUtils.getInstance().download(vodBean.downloadUrl, vodBean.videoId + "", new DownloadUtils.IDownloadLisenter() {
            @Override
            public void onSuccess(String path) {
                progressDialog.cancel();
                VideoUtils.playVideo(context, path, 0, 0, 10);
            }

            @Override
            public void onFailure() {
                ToastUtils.getInstance().showShort("", R.drawable.toast_alert);
                progressDialog.cancel();
            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgressText(progress + "");
            }
        });
    }


}
