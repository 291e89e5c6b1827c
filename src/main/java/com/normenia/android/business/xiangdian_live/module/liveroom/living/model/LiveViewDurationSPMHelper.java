/*
 * Measures how long a user watches one live stream or replay and reports each watched segment as a
 * live_broadcast_duration tracking event. start, pause, resume and stop change the shared segment
 * state under the object lock. While viewing, a background HandlerThread gets a message every 60
 * seconds, which reports the last segment and schedules the next. Each report resets
 * timeMilestone, so duration_time is the seconds since the previous report, not a running total.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.bridalix.android.library.kit.util.BeanUtils;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.MD5Utils;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

import java.lang.ref.SoftReference;

public class LiveViewDurationSPMHelper {

  private SPMHandler spmHandler;
  private HandlerThread spmThread;

  /**
   * Start of the current unreported segment in ms. 0 means no session, and then pause, resume and
   * spm clear the state instead of reporting.
   */
  private long timeMilestone = 0;

  @Nullable
  private LiveDetailEntity liveDetail;

  private String enter_time = "";
  private String duration_id = "";

  private boolean viewing = false;
  private boolean isStart = false;

  public synchronized void start(LiveDetailEntity liveDetail) {
    // Works on a copy, so later changes to the caller's entity do not change what is reported. A
    // null copy ends the session.
    this.liveDetail = (LiveDetailEntity)BeanUtils.copy(liveDetail);
    if (this.liveDetail == null) {
      clear();
      return;
    }
    LiveLogger.i("LiveViewDurationSPM, start");
    timeMilestone = System.currentTimeMillis();
    duration_id = MD5Utils
        .to16Lower(this.liveDetail.liveNo + timeMilestone + LiveModel.get().userId());
    enter_time = DateUtils.getFormatDateFromLong(timeMilestone);
    viewing = true;
    isStart = true;
    // The start report is sent whatever its duration, which is close to 0 s. Because viewing is
    // true, it also schedules the first periodic report.
    spm(isStart, false, false);
  }

  private void clear() {
    getSPMHandler().removeCallbacksAndMessages(null);
    enter_time = "";
    duration_id = "";
    timeMilestone = 0;
    viewing = false;
    isStart = false;
  }

  public synchronized void stop() {
    // When paused, the time since the pause is not watch time. The segment restarts now, so the
    // stop report carries about 0 s.
    if (!viewing && timeMilestone != 0) {
      timeMilestone = System.currentTimeMillis();
    }
    viewing = false;
    isStart = false;
    LiveLogger.e("LiveViewDurationSPM, stop");
    spm(isStart, true, false);
    clear();
    // Ends the background thread once its queued messages are handled. The next getSPMHandler call
    // builds a new one.
    if (spmThread != null) {
      spmThread.quitSafely();
      spmThread = null;
    }
  }

  public synchronized void pause() {
    if (liveDetail == null) {
      clear();
      return;
    }
    if(timeMilestone==0||TextUtils.isEmpty(duration_id)||TextUtils.isEmpty(enter_time)){
      clear();
      return;
    }

    LiveLogger.w("LiveViewDurationSPM, pause");
    viewing = false;
    isStart = false;
    spm(isStart, false, true);
    getSPMHandler().removeCallbacksAndMessages(null);
  }

  public synchronized void resume() {
    if (liveDetail == null) {
      clear();
      return;
    }
    if(timeMilestone==0||TextUtils.isEmpty(duration_id)||TextUtils.isEmpty(enter_time)){
      clear();
      return;
    }
    if(viewing){
      LiveLogger.i("LiveViewDurationSPM, resume, but already viewing");
      return;
    }

    LiveLogger.i("LiveViewDurationSPM, resume");
    viewing = true;
    isStart = false;
    // Resume starts a new segment with a new duration id and entry time but sends no report now.
    // The first report comes 60 s later.
    timeMilestone = System.currentTimeMillis();
    duration_id = MD5Utils.to16Lower(liveDetail.liveNo+timeMilestone+LiveModel.get().userId());
    enter_time = DateUtils.getFormatDateFromLong(timeMilestone);
    getSPMHandler().removeCallbacksAndMessages(null);
    getSPMHandler().sendEmptyMessageDelayed(1, 60*1000);
  }

  private void spm(boolean isStart, boolean isStop, boolean isPause) {

    if (liveDetail == null) {
      clear();
      return;
    } else if( timeMilestone == 0 || TextUtils.isEmpty(duration_id)||TextUtils.isEmpty(enter_time) ){
      clear();
      return;
    }

    try {
      ArrayMap<String, Object> params = new ArrayMap();
      params.put("live_type", liveDetail.liveType);
      params.put("duration_id", duration_id);
      params.put("enter_the_time", enter_time);

      // Whole seconds, truncated: 60999 ms since the milestone gives 60.
      int duration = (int)((System.currentTimeMillis() - timeMilestone)/1000f);
      timeMilestone = System.currentTimeMillis();

      params.put("duration_time", duration);
      params.put("leave_the_time", DateUtils.getFormatDateFromLong(System.currentTimeMillis()));
      LiveLogger.d("LiveViewDurationSPM params = " + JSON.toJSONString(params));

      // periodic reports shorter than one minute are dropped
      if (isStart || isStop|| isPause|| duration >= 60) {

        params.put("live_no", liveDetail.liveNo);
        params.put("page_name", liveDetail._isLiving() ? "直播详情" : "直播回放");
        params.put("tracking_plan_id", liveDetail._isLiving() ? "15840" : "16061");
        LiveEGuan.track("live_broadcast_duration", params);
      }else{
        // A periodic tick under 60 s, for example 59 s, ends the session instead of rescheduling.
        clear();
        return;
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    // Also reached after a caught exception, so a failed track call still keeps the periodic
    // reports going while viewing.
    if (isStop) {
      clear();
    } else if (viewing) {
      getSPMHandler().sendEmptyMessageDelayed(1, 60*1000);
    }

  }

  public String getDurationId() {
    return duration_id;
  }

  @NonNull
  public String getLiveNo() {
    return liveDetail != null ? liveDetail.liveNo : "";
  }

  /**
   * Runs on the background thread. It is synchronized so it cannot interleave with the public
   * state changes.
   */
  private synchronized void handleWorkMessage(Message message) {
    if (message.what == 1 && viewing) {
      spm(false, false, false);
    }
  }

  private SPMHandler getSPMHandler() {
    // Rebuilds the thread and handler if either is missing, the thread has ended, or the helper is
    // no longer referenced.
    if (spmThread == null || !spmThread.isAlive() || spmHandler == null
            || spmHandler.reference.get() == null) {
      spmThread = new HandlerThread(this.getClass().getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
      spmThread.start();
      spmHandler = new SPMHandler(this, spmThread.getLooper());
    }
    return spmHandler;
  }

  private static class SPMHandler extends Handler {

    private boolean destroyed;
    /**
     * A soft reference, so queued messages do not keep the helper strongly reachable. Once it is
     * gone, messages are ignored.
     */
    private final SoftReference<LiveViewDurationSPMHelper> reference;

    private SPMHandler(LiveViewDurationSPMHelper helper, Looper looper) {
      super(looper);
      reference = new SoftReference(helper);
    }

    @Override
    public void handleMessage(Message message) {
      LiveViewDurationSPMHelper helper = this.reference.get();
      if (helper != null && message != null && !this.destroyed) {
        helper.handleWorkMessage(message);
      }
    }
  }
}
