/*
 * Watches weak-network events during a push and, when they bunch up while streaming above standard
 * quality, offers the anchor a dialog to drop to a lower quality. analysePoorNet appends each
 * event timestamp to a queue and checks whether three of them fit in a 50-second window. It also
 * requires ten minutes since the last dialog before one may show again. Current quality is worked
 * out by matching the label string held in the activity's business view model. The dialog's
 * confirm button writes the new label back and asks the push model to switch. resetByQualityChange
 * clears both the queue and the cooldown.
 */
package com.lorranor.business.live.anchor.viewmodel;

import android.text.TextUtils;

import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.stream.push.LivePushModel;
import com.tencent.rtmp.TXLivePusher;

import java.util.LinkedList;

/**
 * 推流网速检测
 **/
public class LivePushNetSpeedMonitor {

    /**
     * 600 * 1000 = 600000 ms, so at most one dialog per ten minutes.
     */
    private final long DIALOG_PERIOD_TIME_IN_MILLI = 600 * 1000;//两次弹窗之间的最短间隔
    /**
     * Events are only counted together if first and last lie within 50000 ms.
     */
    private final long CHECK_PERIOD_TIME_IN_MILLI = 50 * 1000;  //连续事件触发的判断周期
    private final long POOR_EVENT_LIMIT_IN_PERIOD = 3;//在周期里最多只能触发三次弱网

    private LiveAnchorActivity activity;
    private LivePushModel livePushModel;
    private TXLivePusher livePusher;

    /**
     * Starts at 0, so the first qualifying burst always passes the cooldown check.
     */
    private long lastDisplayTime;

    private String liveNo;

    public LivePushNetSpeedMonitor(LiveAnchorActivity activity, LivePushModel livePushModel, String liveNo) {
        this.activity = activity;
        this.livePusher = livePushModel.getLivePusher();
        this.liveNo = liveNo;
        this.livePushModel = livePushModel;
    }

    /**
     * 质量变化后重置
     */
    public void resetByQualityChange() {
        reset_live_monitoring_value();
        lastDisplayTime = 0;
    }

    /**
     * Holds event timestamps in arrival order and acts as a sliding window whose head is dropped
     * when the span grows too wide.
     */
    private final LinkedList<Long> poorEventQueue = new LinkedList<>();

    /**
     * 分析弱网
     *
     * @param currentTs 弱网事件时间戳
     */
    public void analysePoorNet(long currentTs) {
        if (activity == null || !activity.isAlive()) {
            return;
        }
        final int currentQuality = getCurrentQuality();
        // 0 (standard) and -1 (unknown label or dead activity) are both skipped, so events at
        // those qualities are not even queued.
        if (currentQuality <= 0) {
            return;    //不是高清及以上清晰度不适用
        }
        poorEventQueue.offer(currentTs);
        long eventCount = poorEventQueue.size();
        // With the limit of 3, the first two events only fill the queue.
        if (eventCount < POOR_EVENT_LIMIT_IN_PERIOD) {
            return;
        }
        long firstTs = poorEventQueue.peekFirst();
        long endTs = poorEventQueue.peekLast();
        // Only one head entry is dropped per event. For example, with events at 0 s, 20 s and 60 s
        // the span is 60 s, so 0 s is removed and [20 s, 60 s] waits for a third event.
        if (endTs - firstTs > CHECK_PERIOD_TIME_IN_MILLI) {
            poorEventQueue.removeFirst();//移除最早的一个时间，重新进行时间周期判断
            return;
        }

        long now = System.currentTimeMillis();
        // A burst inside the cooldown is discarded rather than kept, so counting starts over after
        // it.
        if ((now - lastDisplayTime) < DIALOG_PERIOD_TIME_IN_MILLI) {
            poorEventQueue.clear();
            return;
        }
        lastDisplayTime = System.currentTimeMillis();

        final int gotoQuality = currentQuality;
        final int strId;
        // Quality 4 or 2 offers the high label; quality 1 offers the standard label.
        if ((currentQuality == 2) || (currentQuality == 4)) {
            strId = R.string.live_quality_high;
        } else {
            strId = R.string.live_quality_standard;
        }


        showQualityChangeDialog(gotoQuality, this.activity.getResources().getString(strId));
        reset_live_monitoring_value();
    }


    private void showQualityChangeDialog(int quality, String qualityName) {
        BaseAlertDialog.create(activity)
                .setTitleContent(activity.getResources().getString(R.string.live_quality_downgrade_tips, qualityName))
                .setNegativeColor(activity.getResources().getColor(R.color.color_1A1A1A))
                .setNegativeTextClick(activity.getString(R.string.cancel))
                .setPositiveColor(activity.getResources().getColor(R.color.color_FF3679))
                .setPositiveTextClick(activity.getString(R.string.switch_desc), view -> {
                    // Maps the offered step to the push model's code: 2 for the higher choice, 1
                    // otherwise.
                    int targetQuality = quality == 2 || quality == 4 ? 2 : 1;
                    activity.businessViewModel.quality.set(qualityName);
                    livePushModel.changeLiveQuality(targetQuality);
                })
                .show();
    }

    private void reset_live_monitoring_value() {
        poorEventQueue.clear(); //清空监控数据
    }

    /**
     * 返回当前画质
     */
    private int getCurrentQuality() {
        // -1 makes analysePoorNet ignore the event.
        if (activity == null || !activity.isAlive()) {
            return -1;
        }

        // An unmatched or null label falls through to -1.
        if (activity.businessViewModel != null) {
            String qualityStrCur = activity.businessViewModel.quality.get();
            if (TextUtils.equals(qualityStrCur, activity.getResources().getString(R.string.live_quality_ultra))) {
                return 4;
            }
            if (TextUtils.equals(qualityStrCur, activity.getResources().getString(R.string.live_quality_super_high))) {
                return 2;
            }
            if (TextUtils.equals(qualityStrCur, activity.getResources().getString(R.string.live_quality_high))) {
                return 1;
            }
            if (TextUtils.equals(qualityStrCur, activity.getResources().getString(R.string.live_quality_standard))) {
                return 0;
            }
        }

        return -1;
    }
}
