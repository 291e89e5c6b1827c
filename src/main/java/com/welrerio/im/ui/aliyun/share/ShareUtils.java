/*
 * Shares a video through the system share chooser, downloading it first when no local copy is
 * found. The VideoData entry point looks for a local file. If that file is missing, it either
 * downloads from the known URL, or first asks the video API for the URL and then downloads. Every
 * route ends in the three-argument shareVideo, which puts the text on the clipboard and opens an
 * ACTION_SEND chooser. Progress and failures show in a dialog and toasts.
 */
package com.welrerio.im.ui.aliyun.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.aliyun.VideoManager;
import com.welrerio.im.ui.aliyun.utils.DownloadUtils;
import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.didiglobal.booster.instrument.ShadowToast;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ShareUtils {
    private static final String TAG = "ShareUtils";

    /**
     * Returns true in every case, even when nothing gets shared or the work continues
     * asynchronously, so the result tells the caller nothing about the outcome.
     */
    public static boolean shareVideo(Activity context, VideoData videoShareData) {
        // An explicit filePath wins. Otherwise a path under the external files dir is built from
        // videoId, e.g. videoId "42" gives <dir>/download42.mp4. With neither, the path is empty
        // and only the videoId branch can act.
        String filePath = !TextUtils.isEmpty(videoShareData.filePath) ? videoShareData.filePath
                : (!TextUtils.isEmpty(videoShareData.videoId) ? context.getExternalFilesDir(null) + File.separator + "download" + videoShareData.videoId + ".mp4" : "");
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            shareVideo(context, "", filePath);
        }else if(!TextUtils.isEmpty(videoShareData.videoId)){
            // An empty url must be looked up first; getVideoInfo fills it in and then downloads.
            if(TextUtils.isEmpty(videoShareData.url)) {
                getVideoInfo(context,videoShareData);
            }else downloadVideo(context, videoShareData);
        }
        return true;
    }

    private static void downloadVideo(Activity context, VideoData videoShareData) {
        // The dialog is shown before the request starts and is cancelled in onFinish or onFail.
        SKProgressDialog progressDialog = SKProgressDialog.createDialog(context);
        progressDialog.setTitleMessage("视频下载中");
        progressDialog.show();
        DownloadUtils.getInstance().download(videoShareData.url, videoShareData.videoId + ".mp4", new DownloadUtils.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                try {
                    // Download callbacks arrive on a background thread, so the update is posted to
                    // the UI thread, and only while the activity is still alive.
                    if(context != null && !context.isDestroyed()) {
                        context.runOnUiThread(() -> progressDialog.setProgress(progress + "%"));
                    }
                } catch (Exception e) {
                    IMLogger.e(TAG, e);
                }
            }

            @Override
            public void onFinish(String filePath) {
                progressDialog.cancel();
                // The saved file is shared with empty text.
                shareVideo(context, "", filePath);
            }

            @Override
            public void onFail(String errMsg) {
                // The toast and dialog are touched on the UI thread because this callback runs on
                // the downloader's thread.
                context.runOnUiThread(() -> {
                    ShadowToast.show(Toast.makeText(context,"视频获取失败", Toast.LENGTH_SHORT));
                    progressDialog.cancel();
                });
            }
        });
    }

    private static void getVideoInfo(Activity context,VideoData videoShareData) {
        VideoManager.get().getApiWrapper().getVideoInfo(videoShareData.videoId).subscribe(new MXNetObserver<VideoInfo>() {
            @Override
            public void onSuccess(VideoInfo t) {
                if(t != null){
                    String fileUrl = t.getFileUrl();
                    if(!TextUtils.isEmpty(fileUrl)){
                        // Writing the URL back onto the caller's VideoData lets a later call with
                        // the same object skip this lookup.
                        videoShareData.url = fileUrl;
                        downloadVideo(context,videoShareData);
                    }else{
                        ShadowToast.show(Toast.makeText(context,"视频获取失败", Toast.LENGTH_SHORT));
                    }
                }else{
                    ShadowToast.show(Toast.makeText(context,"视频获取失败", Toast.LENGTH_SHORT));
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                // A request failure, a null body and an empty file URL all lead to the same toast
                // and no download.
                ShadowToast.show(Toast.makeText(context,"视频获取失败", Toast.LENGTH_SHORT));
            }
        });
    }

    public static void shareVideo(Context context, String text, String videoPath) {
        Uri videoUri = Uri.fromFile(new File(videoPath));
        Log.d("share","uri:" + videoUri);
        // The text goes to the clipboard, and the share chooser is launched only when the
        // clipboard service is available.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clip = ClipData.newPlainText("shopapp", text);
            clipboardManager.setPrimaryClip(clip);


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            intent.putExtra("Kdescription", text);
            intent.putExtra(Intent.EXTRA_SUBJECT, text);
            intent.setType("video/*");
            context.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
