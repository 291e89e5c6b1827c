/*
 * Downloads a video through the shared media store with a progress dialog, then either shares it
 * through the system chooser or confirms the save with a toast. downloadVideo wires the download
 * listener to the dialog: progress is posted to the UI thread, success closes the dialog, and
 * cancelling the dialog cancels the store task. shareVideoWithProvider puts the description on the
 * clipboard and sends the URI through an ACTION_SEND chooser.
 */
package com.velvovio.lib.mediapreview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velvovio.lib.mediapreview.DownLoadProgressDialog;
import com.bridalix.arch.media.protocol.IMXMediaStore;
import com.bridalix.arch.media.protocol.listener.OnDownloadListener;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;
import com.bridalix.arch.utils.ToastUtils;

public class MediaVideoUtils {
    /**
     * Static, so it is shared by every download: reset to false when one starts and set true when
     * its dialog is cancelled.
     */
    static boolean isDialogCancel;

    /**
     * @param url 视频uri
     * @param content 视屏描述
     */
    public static void shareVideoByUrl(Activity activity, String url, String content, boolean isNeedShare) {
        // A null or empty URL starts nothing, not even the dialog.
        if (!TextUtils.isEmpty(url))
            downloadVideo(activity, url, content, isNeedShare);
    }

    /**
     * @param activity 触发动作的activity
     * @param url 视频路径
     * @param des 视频信息
     */
    public static void downloadVideo(Activity activity, String url, String des, boolean isNeedShare) {
        isDialogCancel = false;
        DownLoadProgressDialog mProgressDialog = new DownLoadProgressDialog(activity);
        final IMXMediaStore.IStoreTask task = MXMediaServiceRouter.get().getMediaStore().download(url, new OnDownloadListener() {
            @Override
            public void onProcess(long soFarSize, long total, double percent) {
                try {
                    // The dialog update is posted with runOnUiThread, and the cast truncates, so
                    // 42.9 percent shows as 42.
                    activity.runOnUiThread(() -> mProgressDialog.updateComposeProgress((int) percent));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(@Nullable Uri uri) {
                if (isNeedShare) {
                    shareVideoWithProvider(activity, des, uri);
                } else {
                    ToastUtils.getInstance().showShort("保存成功");
                }
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                }
            }
        });

        mProgressDialog.setProgressCallBack(() -> {
            isDialogCancel = true;
            // download may return null, so a task is cancelled only when one was returned.
            if (null != task) {
                task.cancel();
            }
        });
        mProgressDialog.show();
    }

    /**
     * @description 通过系统分享视频
     * @param context 应用上下文
     * @param content 分享的内容
     * @param uri 分享的视频文件
     */
    public static void shareVideoWithProvider(Context context, String content, Uri uri) {
        // The description goes to the clipboard first, so it can be pasted into targets that
        // ignore the intent's extras.
        MediaUtils.copyContentToClipboard(context,content);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra("Kdescription",content);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,content);
        // The shared stream is a video; the text travels in the extras.
        shareIntent.setType("video/*");
        // A chooser is shown, so the user picks the receiving app each time.
        context.startActivity(Intent.createChooser(shareIntent,"分享到"));
    }
}
