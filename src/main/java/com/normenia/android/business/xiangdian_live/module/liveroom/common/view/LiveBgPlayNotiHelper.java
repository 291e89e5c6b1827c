/*
 * Posts and clears an ongoing notification that leads back to the current activity while a live
 * stream plays in the background. The show path cancels any earlier notification with the same id
 * and copies the live detail. It then builds a notification with a custom layout and loads a small
 * cover bitmap asynchronously. Only when that load ends is the notification posted on the main
 * thread, and it is skipped if the app is in the foreground by then. Both public entry points
 * catch and print exceptions.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.common.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.normenia.android.business.xiangdian_live.R;
import com.bridalix.android.library.kit.util.BeanUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.aliyunoss.AliyunOSSUtils;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.imageloader.protocol.IMXDownloadListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveBgPlayNotiHelper {

    public static void showBgPlayNoti(Context context, LiveDetailEntity data) {
        try {
            _showBgPlayNoti(context, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void _showBgPlayNoti(Context context, LiveDetailEntity data) throws Exception {
        // Cancelling first, with the same id later passed to notify, makes repeated calls replace
        // the notification instead of stacking new ones.
        clearBgPlayNoti(context);
        // The copy, not the caller's object, goes into the intent extras and is read in the async
        // callback; a null copy ends the call with nothing shown.
        data = (LiveDetailEntity) BeanUtils.copy(data);
        if (data == null) return;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From API 26 a notification needs a channel, so one is created and attached to the
        // builder before building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "xiangdian_live_channel";
            String noti_channel_name = "示例直播通知";
            int noti_channel_importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notiChannel = new NotificationChannel(channelId, noti_channel_name, noti_channel_importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notiChannel);
            }
            builder.setChannelId(channelId);
        }
        builder.setSmallIcon(R.drawable.live_bg_play_push_icon);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        NotificationManager nm_ = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm_ != null) {
            Notification notification = builder.build();
            // The ongoing flag stops the user from swiping the notification away, while
            // auto-cancel still removes it when tapped.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            Intent push_intent = null;
            try {
                // If there is no current activity, this line throws before push_intent is
                // assigned, so push_intent stays null and nothing is posted.
                Bundle bundle = BaseActivityLifecycle.getInstance().getCurActivity().getIntent().getExtras();
                push_intent = new Intent(context, BaseActivityLifecycle.getInstance().getCurActivity().getClass());
                push_intent.putExtras(bundle);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            if (push_intent != null) {
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of that activity forward
                // and hands it the new intent. FLAG_CANCEL_CURRENT replaces any earlier pending
                // intent with request code 0, so the extras are fresh.
                push_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                push_intent.putExtra("liveNo", data.liveNo);
                push_intent.putExtra("data", data);
                notification.contentIntent = PendingIntent.getActivity(context, 0, push_intent, PendingIntent.FLAG_CANCEL_CURRENT);
                RemoteViews customCloudfileNotiView = new RemoteViews(context.getPackageName(), R.layout.live_layout_bg_play_noti);
                customCloudfileNotiView.setTextViewText(R.id.view2, data.liveTitle);
                String coverUrl = data.coverUrl;
                // The RemoteViews update and notify run on the main thread via the RxAndroid
                // scheduler; a failed load shows a solid color instead of the cover.
                loadLiveCover(context, coverUrl, bitmap -> {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (bitmap == null) {
                            customCloudfileNotiView.setImageViewResource(R.id.view1, R.color.color_failed);
                        } else {
                            customCloudfileNotiView.setImageViewBitmap(R.id.view1, bitmap);
                        }
                        notification.contentView = customCloudfileNotiView;
                        // Checked when the callback runs, after the async load, so an app that
                        // returns to the foreground during the load gets no notification.
                        if (!Ctx.isAppInForeground()) {
                            nm_.notify(1054, notification);
                        }
                    });
                });
            }
        }
    }

    public static void clearBgPlayNoti(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1054);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a 68dp square bitmap through the application context and reports null on failure so
     * the caller can fall back.
     */
    private static void loadLiveCover(Context context, String url, ValueCallback<Bitmap> callback) {
        MXImageLoader.get()
                .with(context.getApplicationContext())
                .asBitmap()
                .load(thumbnailFromAliyunImageUrl(url))
                .override(ScreenUtil.dp2Px(context, 68), ScreenUtil.dp2Px(context, 68))
                .into(new IMXDownloadListener<Bitmap>() {
                    @Override
                    public void onLoadFailed() {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource) {
                        if (callback != null) {
                            callback.onResult(resource);
                        }
                    }
                });
    }

    /**
     * Only URLs containing both the OSS host and "oss" are rewritten into a thumbnail URL with a
     * minimum width of 210; null, empty and other URLs pass through unchanged.
     */
    private static String thumbnailFromAliyunImageUrl(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) return rawUrl;
        if (rawUrl.contains("aliyuncs.com") && rawUrl.contains("oss")) {
            int minWidth = 210;
            return AliyunOSSUtils.generateImageThumbnailUrl(rawUrl, minWidth);
        }
        else {
            return rawUrl;
        }
    }
}
