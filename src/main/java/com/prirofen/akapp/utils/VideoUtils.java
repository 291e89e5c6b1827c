package com.prirofen.akapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.annotation.Nullable;

import java.io.File;
import com.bridalix.arch.media.protocol.listener.OnDownloadListener;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;
import com.bridalix.arch.utils.ToastUtils;

/** Videos of materials and chats: shared through the system share sheet, or played. */
public class VideoUtils {

    /** Shares the video (a path, or a url fetched into the cache first) with its text. */
    public static void shareVideo(Activity activity, String video, String desc) {
        new Thread(() -> {
            File file = SystemShareUtils.localFile(activity, video);
            if (file != null) {
                new Handler(Looper.getMainLooper()).post(() -> SystemShareUtils.shareVideo(activity, desc, file.getPath()));
            }
        }).start();
    }

    /** Saves the video (its url) into the device's media store, telling the user how it went. */
    public static void saveVideo(Activity activity, String video) {
        MXMediaServiceRouter.get().getMediaStore().download(video, new OnDownloadListener() {
            @Override
            public void onSuccess(@Nullable Uri uri) {
                ToastUtils.getInstance().showShort(uri != null ? "视频已保存" : "视频下载失败");
            }

            @Override
            public void onProcess(long current, long total, double percentage) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Plays the video file in a video player of the device. */
    public static void playVideo(Context context, String path, int width, int height, int seconds) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.prirofen.akapp.fileprovider", new File(path)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
