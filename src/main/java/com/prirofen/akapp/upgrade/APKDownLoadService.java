/*
 * Downloads an APK on the IntentService worker thread into the app's files/Download directory and
 * reports the result. onHandleIntent reads the URLs and the notification flag from the intent.
 * downloadFile tries the main URL and then the fallback, and realDownLoad streams the body while a
 * ProgressListener updates the notification and posts percent messages. mHandler turns those
 * messages into APKDownLoadManager callbacks on the main thread, reading the shared mDownLoadUrl
 * and mFile fields. On success a downloadComplete broadcast scoped to the package carries the file
 * path; when notifications are on, the entry becomes a tap-to-install entry built by
 * installIntent.
 */
package com.prirofen.akapp.upgrade;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.prirofen.akapp.R;
import com.prirofen.akapp.progress.progressmanager.ProgressListener;
import com.prirofen.akapp.progress.progressmanager.ProgressManager;
import com.prirofen.akapp.progress.progressmanager.body.ProgressInfo;
import com.prirofen.akapp.progress.progressmanager.body.ProgressResponseBody;
import com.prirofen.akapp.utils.log.AKLog;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;

/**
 * 安装包下载服务
 * <p>
 * 启动方式：startService
 * 结束方式：stopService或者下载结束后自动结束(所以此处启动传参尤为重要)
 */

public class APKDownLoadService extends IntentService {
    private final String TAG = "DownLoadService";
    private final String CHANNEl_NAME = "包下载";
    private final String CHANNEl_ID = "com.prirofen.akapp";

    private NotificationManagerCompat mManager;
    /**
     * Set by initNotification only when notifications are requested; code that uses mBuilder runs
     * only under needNotifcation, and mManager is null-checked before each use.
     */
    private NotificationCompat.Builder mBuilder;
    private String mDefualtUrl;
    /**
     * Written on the worker thread for each intent and read by mHandler on the main thread when it
     * passes on results.
     */
    private String mDownLoadUrl;
    private boolean needNotifcation = true;//是否需要通知栏消息显示

    private File mFile;

    /**
     * Main-looper handler that delivers worker results to listeners on the UI thread. 19 carries
     * the percent in arg1, 17 reports success with mFile, and 18 reports failure and also clears
     * the notification.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 19:
                    APKDownLoadManager.getInstance().notifyDownLoadPercent(mDownLoadUrl, msg.arg1);
                    break;
                case 17:
                    APKDownLoadManager.getInstance().notifyDownLoadFile(mDownLoadUrl, mFile);
                    break;
                case 18:
                    APKDownLoadManager.getInstance().notifyDownLoadFail(mDownLoadUrl);
                    if (mManager != null) {
                        mManager.cancelAll();
                    }
                    break;
            }
        }
    };

    public APKDownLoadService() {
        super("com.prirofen.akapp");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, so blocking network and file
     * I/O belongs here. If the intent has no extras, the resulting exception is caught below and a
     * failure is posted.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // getBoolean returns false when the key is missing, so callers must pass
            // need_notifcation=true to get a notification; the field's initial true is
            // overwritten.
            needNotifcation = bundle.getBoolean("need_notifcation");
            mDownLoadUrl = bundle.getString("down_load_url");
            mDefualtUrl = bundle.getString("down_defualt_url");
            if (needNotifcation)
                initNotification();
            // mkdir creates only the last level, which is enough because getFilesDir makes sure
            // the files directory exists.
            File fileLocal = new File(this.getApplication().getFilesDir().getPath() + "/Download");
            if (!fileLocal.exists()) {
                fileLocal.mkdir();
            }
            // The millisecond timestamp gives each download its own file name.
            mFile = new File(fileLocal, "apk_" + System.currentTimeMillis() + ".apk");
            Log.d(TAG, "下载启动：" + mDownLoadUrl + " --to-- " + mFile.getPath());
            if (needNotifcation) {
                AKLog.i(TAG, "onHandleIntent, notify");
                //通知用户后台已经开始下载
                mBuilder.setSmallIcon(R.mipmap.ak_icon)
                        .setContentTitle("下载")
                        .setContentText("下载中……")
                        .setAutoCancel(false);
                Notification buildTips = mBuilder.build();
                if (mManager != null) {
                    // The id 1024 is reused for the progress and completion updates, so each
                    // notify replaces the same entry.
                    mManager.notify(1024, buildTips);
                }
            }
            //下载，结果交给handler通知监听者
            boolean isSuccess = downloadFile(mDownLoadUrl, mFile);
            //发生错误，则取消notification通知
            if (isSuccess) {
                mHandler.sendEmptyMessage(17);
            } else {
                mHandler.sendEmptyMessage(18);
            }
            // The broadcast goes out only on success, after 17 is posted. Its action is the
            // package name plus .downloadComplete, and the downloadFile extra holds the file path.
            if (isSuccess) {
                AKLog.e("progress", "onHandleIntent, sendBroadcast");
                Intent intentFinish = new Intent(getApplication().getPackageName() + ".downloadComplete");
                intentFinish.putExtra("downloadFile", mFile.getPath());
                sendBroadcast(intentFinish);
            }
            Log.d(TAG, "下载结束");
        } catch (Exception e) {
            AKLog.e(TAG, "onHandleIntent, failed!", e);
            // Any failure still posts 18, so listeners hear of it and the notification is cleared.
            mHandler.sendEmptyMessage(18);
        }
    }

    /**
     * 下载结束：通知栏通知可安装进入
     */
    private void notifcationIntent() {
        // Called from the progress listener when the download reports that it finished or reached
        // 100%. If installIntent returns null, because the file is missing or the FileProvider
        // authority does not resolve, the notification is removed. Otherwise the same notification
        // id turns into a tap-to-install entry.
        try {
            Intent intentNext = installIntent(mFile, this.getApplication());
            if (intentNext != null) {
                Log.e("progress", "下载结束");
                //完成：取消进度条
                mBuilder.setProgress(0, 0, false);
                mBuilder.setContentTitle("下载完成，点击安装");
                mBuilder.setContentText("下载完成，点击安装");

                intentNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentNext.putExtra("what", 5);
                // Request code 5 with FLAG_UPDATE_CURRENT means a later completion reuses the same
                // PendingIntent with refreshed extras.
                PendingIntent intent = PendingIntent.getActivity(this, 5, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(intent);
                mBuilder.setAutoCancel(true);
                final Notification buildTips3 = mBuilder.build();
                AKLog.i(TAG, "notifcationIntent, notify");
                if (mManager != null) {
                    Log.e("progress", "mManager");
                    mManager.notify(1024, buildTips3);
                }
                Log.e("progress", "success3");
            } else {
                if (mManager != null)
                    mManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last progress notification; it limits notification redraws to one per second.
     */
    private long lastTimes = 0;

    /**
     * Returns true only if some URL was written in full. On failure it retries once with
     * mDefualtUrl when that is non-empty and different. The recursive call passes the fallback as
     * path, so the equality check stops a second retry. The retry opens a new FileOutputStream on
     * the same file, which truncates any partial bytes from the first attempt.
     */
    private boolean downloadFile(String path, File file) {
        boolean isSuccess;
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "找不到目录！");
            e.printStackTrace();
            return false;
        }
        try {
            isSuccess = realDownLoad(path, null, outputStream);
            if (!isSuccess) {
                if (!TextUtils.isEmpty(mDefualtUrl)) {
                    if (!mDefualtUrl.equals(path)) {
                        isSuccess = downloadFile(mDefualtUrl, file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Closing in finally covers success, failure and exceptions; the recursive call
                // closes its own stream.
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    /**
     * The same ProgressListener is registered under both the main and the fallback URL. The
     * listeners registered for route are handed to ProgressResponseBody, so progress reaches every
     * listener for that URL. The body is copied in 8 KiB chunks; a non-2xx response or any
     * exception gives false.
     */
    private boolean realDownLoad(String route, InputStream inputStream, OutputStream outputStream) {
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                Log.e("progress", progressInfo.toString());
                final int percent = progressInfo.getPercent();
                //进度条
                if (needNotifcation) {
                    if (progressInfo.isFinish() || percent == 100) {
                        Log.e("progress", "success2");
                        notifcationIntent();
                    } else {
                        Log.e("progress", "下载中" + percent + "%");
                        // lastTimes starts at 0, so the first update always redraws. Example:
                        // after a redraw at time T, a callback at T+400 ms is skipped and one at
                        // T+1,200 ms redraws.
                        if (System.currentTimeMillis() - lastTimes > 1000) {
                            mBuilder.setContentText("下载中……" + percent + "%");
                            mBuilder.setProgress(100, percent, false);
                            Notification buildTips2 = mBuilder.build();
                            AKLog.i(TAG, "onProgress, notify");
                            if (mManager != null) {
                                mManager.notify(1024, buildTips2);
                            }
                            lastTimes = System.currentTimeMillis();
                        }
                    }
                }
                //UI进度显示
                Message msg = mHandler.obtainMessage();
                // UI progress is posted on every callback, without throttling, so listeners get
                // every percent the body reports.
                msg.what = 19;
                msg.arg1 = percent;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(long id, Exception e) {
            }
        };
        ProgressManager.getInstance().addResponseListener(mDownLoadUrl, listener);
        if (mDownLoadUrl != null && !mDownLoadUrl.equals(mDefualtUrl)) {
            ProgressManager.getInstance().addResponseListener(mDefualtUrl, listener);
        }
        // Everyone following this url hears of the download: this service and the upgrade dialog.
        List<ProgressListener> listeners = ProgressManager.getInstance().getResponseListeners(route);
        // try-with-resources closes the OkHttp Response, and its body stream with it, on every
        // exit.
        try (Response response = OkGo.get(route)
                    .addInterceptor(chain -> {
                        // The interceptor swaps in ProgressResponseBody, so the reads in the copy
                        // loop below drive the progress listeners.
                        okhttp3.Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(mHandler, originalResponse.body(), listeners, 0))
                                .build();
                    })
                    .execute()) {
            if (response.isSuccessful()) {
                inputStream = response.body().byteStream();
                byte[] buffer = new byte[1024 * 8];
                int c;
                while ((c = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, c);
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * 初始化通知栏
     */
    public void initNotification() {
        // cancelAll removes every notification this app has posted, clearing leftovers from an
        // earlier download before the builder is made again.
        if (mManager != null) {
            try {
                mManager.cancelAll();
            } catch (Exception re) {
                AKLog.e(TAG, re);
            }
        }
        try {
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEl_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationManager manager = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(new NotificationChannel(CHANNEl_ID, CHANNEl_NAME, NotificationManager.IMPORTANCE_MIN));
                    mBuilder.setChannelId(CHANNEl_ID);

                } catch (Exception re) {
                    AKLog.e(TAG, re);
                }
            }
            // No vibration or sound, ongoing so the user cannot swipe it away, and alert-once so
            // frequent progress updates don't alert again.
            mBuilder.setVibrate(null);
            mBuilder.setSound(null);
            mBuilder.setOngoing(true);// 不能被拖动
            mBuilder.setOnlyAlertOnce(true);
            mManager = NotificationManagerCompat.from(getApplicationContext());
        } catch (Exception e) {
            AKLog.e(TAG, e);
        }
    }

    /**
     * Returns null when the file is missing. From Android N the content URI comes from the
     * FileProvider under com.prirofen.akapp.fileprovider, with read permission granted, and null
     * is returned if that authority does not resolve. Older versions use a plain file URI.
     */
    public static Intent installIntent(File file, Context context) {
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ProviderInfo info = context.getPackageManager().resolveContentProvider("com.prirofen.akapp.fileprovider", PackageManager.GET_META_DATA);
                if (info == null) {
                    return null;
                }
                Uri uriForFile = FileProvider.getUriForFile(context, "com.prirofen.akapp.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return intent;
        }
        return null;
    }

    /**
     * Callbacks arrive on the main thread through APKDownLoadManager. route is always
     * mDownLoadUrl, even when the fallback URL did the download.
     */
    public interface DownLoadListener {
        void percent(String route, int what);

        void downLoadSuccess(String route, File file);

        void downLoadFail(String route);

    }

}
