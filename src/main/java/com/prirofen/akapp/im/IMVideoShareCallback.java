/*
 * Shares a video through SystemShareUtils, first finding a local file and downloading one when
 * needed. share builds a path from localPath, or from the download directory plus videoId, and
 * shares an existing file at once. With no file but a videoId, it downloads straight from
 * downloadUrl, or, when no downloadUrl is set, first asks the video API for play info in
 * playOnlineVideo. playOnlineVideo updates the VideoData and then hands off to downloadAndShare.
 * downloadAndShare shows a progress dialog that its download listener updates and then cancels.
 */
package com.prirofen.akapp.im;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.DownloadUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.example.lib_aliyunsdk.VideoManager;
import com.example.lib_aliyunsdk.entity.AliyunInfo;
import com.example.lib_aliyunsdk.http.BaseObserver;
import com.example.lib_aliyunsdk.http.Result;
import com.example.lib_aliyunsdk.share.VideoData;
import com.example.lib_aliyunsdk.share.VideoShareCallback;

import java.io.File;

public class IMVideoShareCallback implements VideoShareCallback {
    @Override
    public boolean share(final Activity context, final VideoData vodBean) {
        // The path stays empty when neither localPath nor videoId is set, which skips the share
        // and both download branches below.
        String videoPath = "";
        if (!TextUtils.isEmpty(vodBean.localPath)) {
            videoPath = vodBean.localPath;
        } else if (!TextUtils.isEmpty(vodBean.videoId)) {
            videoPath = DownloadUtils.getInstance().downloadDir + vodBean.videoId + "";
        }
        // A localPath whose file no longer exists falls through to the videoId branches; for
        // example, a deleted local file plus a set videoId leads to a fresh download.
        if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
            SystemShareUtils.shareVideo(context, "", videoPath);
            return true;
        } else {
            if (!TextUtils.isEmpty(vodBean.videoId)) {
                if (TextUtils.isEmpty(vodBean.downloadUrl)) {
                    playOnlineVideo(context, vodBean);
                } else {
                    downloadAndShare(context, vodBean);
                }
            }
        }
        // Returns true on every path, including when nothing is shared or the download is still
        // running.
        return true;
    }

    // Fetches the play info for the video id, then downloads and shares it
    private static void playOnlineVideo(final Activity context, final VideoData vodBean) {
        // downloadAndShare reads vodBean.downloadUrl only after setPlayInfo has updated the bean
        // with the player config and the first meta entry's videoId.
        VideoManager.getInstance().getVideoApi().getPlayInfo(vodBean.videoId).subscribe(new BaseObserver<Result<AliyunInfo>>() {
            @Override
            public void onNext(Result<AliyunInfo> result) {

                // A null result, data or meta list ends here with no toast; only onError reports a
                // failure.
                if (result != null && result.data != null && result.data.videoMetas != null) {
                    vodBean.setPlayInfo(result.data.playerConfig, result.data.videoMetas.get(0).videoId);
                    downloadAndShare(context, vodBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.getInstance().showShort(context.getString(R.string.error_server_illegal_message), R.drawable.toast_error);
            }
        });
    }

    static void downloadAndShare(final Activity context, VideoData vodBean) {
        // A new dialog is made on each call and captured by the listener, which cancels it on
        // success and on failure.
        final SKProgressDialog progressDialog = SKProgressDialog.create(context);
        progressDialog.setMessage("");
        progressDialog.show();
        // The videoId is the second download argument, and the path handed to onSuccess, not the
        // path built in share, is the one that gets shared.
        DownloadUtils.getInstance().download(vodBean.downloadUrl, vodBean.videoId + "", new DownloadUtils.IDownloadLisenter() {
            @Override
            public void onSuccess(String path) {
                progressDialog.cancel();
                SystemShareUtils.shareVideo(context, "", path);
            }

            @Override
            public void onFailure() {
                ToastUtils.getInstance().showShort("", R.drawable.toast_error);
                progressDialog.cancel();
            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgressText(progress + "");
            }
        });
    }
}
