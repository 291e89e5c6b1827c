/*
 * Shows a floating window that plays a replay through the shared LiveReplayPlayerCore singleton.
 * show() either reuses the URL and live detail the core already holds, or fetches replay info
 * (plus the detail when none is held) before innerShow attaches the view to the window manager.
 * Playback state is shared through SimpleMemoryCache keys built from liveNo: destroy writes the
 * replaying flag and progress, while innerShow, the network callback and the foreground callback
 * read that flag to decide whether to resume or post a background-play notification. A click
 * brings the app forward and later opens LiveReplayActivity with the liveNo and the detail.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.Key;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutReplayFloatWindowBinding;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.LiveBgPlayNotiHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayPlayerCore;
import com.lorranor.business.live.sdk.service.callback.SSLiveFloatWindowCallback;
import com.bridalix.android.library.kit.util.ActivityNavigation;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.PermissionUtil;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.memorycache.SimpleMemoryCache;
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;
import com.bridalix.arch.utils.LoggerUtil;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveReplayInfoEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 回放悬浮窗
 */
public class LiveReplayFloatWindow extends BaseFloatWindow<LiveLayoutReplayFloatWindowBinding> {

    /**
     * Captured once by registerEvent and nulled by unRegisterEvent, so each new registration after
     * a destroy picks up whatever activity is current at that time.
     */
    private WeakReference<Activity> curActivityRef;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Written only when setWindowVisible(false) hides the window, and read when it is made visible
     * again to decide whether to resume.
     */
    private boolean isPlayingBeforeHide;
    private LiveDetailEntity liveData;
    private String liveNo;
    /**
     * Once true, later progress events skip recording, so repeat playback does not overwrite the
     * cached total duration.
     */
    private boolean hasRecordTotalDuration;
    private String liveReplayUrl;
    /**
     * Observer for the pending replay-info request; disposing it before a new request and in
     * destroy keeps a late result from calling innerShow.
     */
    private LiveValueErrorMessageObserver<LiveReplayInfoEntity> showDisposable;
    private SSLiveFloatWindowCallback clickCallback;

    public LiveReplayFloatWindow(Context context) {
        super(context);
        // The listener is attached to the shared player core, so its events drive this window's
        // labels and duration cache.
        initPlayCore();
    }

    @Override
    public void setClickCallback(SSLiveFloatWindowCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public String getLiveNo() {
        return this.liveNo;
    }

    private void initPlayCore() {
        // 监听回放播放事件
        LiveReplayPlayerCore.Companion.getInstance().setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    //只记录第一次的时长，重复播放不记录
                    if (!hasRecordTotalDuration) {
                        // Example: the first progress event reports a duration of 0 and the cache
                        // holds 120, so the flag becomes true; if the cache is empty it stays
                        // false and the next progress event tries again.
                        hasRecordTotalDuration = recordTotalDuration(liveNo, bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION));
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // Swaps the playing label for the finished label; onEvent switches them back
                    // when the network recovers.
                    binding.tvReplaying.setVisibility(GONE);
                    binding.tvFinish.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }

    /**
     * 返回是否已记录到有效的总时长（本次或缓存中）
     */
    private boolean recordTotalDuration(String liveNo, int totalDuration) {
        // Stays true when a positive duration is stored, so a real duration always ends further
        // recording.
        boolean hasListener = true;
        if (totalDuration <= 0) {
            // A zero or negative duration is not stored; the result falls back to whether an
            // earlier positive value is already cached for this liveNo.
            Integer totalDurationCache = (Integer) SimpleMemoryCache.get().get(Key.MemCache.Companion.replayTotalDuration(liveNo), true);
            hasListener = totalDurationCache != null && totalDurationCache > 0;
            return hasListener;
        } else {
            LoggerUtil.i("replay_window", "LiveReplayFloatWindow-recordTotalDuration: duration=" + totalDuration);
            SimpleMemoryCache.get().put(Key.MemCache.Companion.replayTotalDuration(liveNo), totalDuration, true);
        }
        return hasListener;
    }

    @Override
    int getLayoutId() {
        return R.layout.live_layout_replay_float_window;
    }

    @Override
    public boolean isShowing() {
        // Visibility alone is not enough: isShown also requires every ancestor to be visible and
        // the view to be attached to a window.
        return getVisibility() == VISIBLE && isShown();
    }

    @Override
    public void show(String liveNo) {
        // An empty liveNo or missing overlay permission returns before anything is stored, so
        // liveNo keeps its previous value.
        if (TextUtils.isEmpty(liveNo)) return;
        if (!PermissionUtil.hasFloatWindowPermission()) return; // 必须有权限
        this.liveNo = liveNo;
        // When the core has already played, its URL and detail are reused and no request is made.
        if (LiveReplayPlayerCore.Companion.getInstance().hasPlayed()) {
            // 如果已经播放过了
            this.liveReplayUrl = LiveReplayPlayerCore.Companion.getInstance().getReplayUrl();
            this.liveData = LiveReplayPlayerCore.Companion.getInstance().getLiveDetail();
            innerShow();
        } else {
            // Disposing the earlier observer ensures only the latest request can show the window.
            if (this.showDisposable != null) {
                this.showDisposable.dispose();
            }
            this.showDisposable = new LiveValueErrorMessageObserver<LiveReplayInfoEntity>() {
                @Override
                public void onResult(@NonNull LiveReplayInfoEntity value) {
                    // The window appears only for a non-empty playback URL with viewing allowed;
                    // anything else, including errors, leaves it hidden without notice.
                    if (!TextUtils.isEmpty(value._getPlayBackUrl()) && value.canViewPlayBack) {
                        liveReplayUrl = value._getPlayBackUrl();
                        innerShow();
                    }
                }

                @Override
                public void onError(@NonNull String msg) {
                }
            };

            // Without a cached detail both requests are zipped; the combiner keeps the detail only
            // when non-null and passes the replay info on to the observer.
            if (this.liveData == null) {
                Observable.zip(LiveController.getInstance().queryLiveDetail(liveNo),
                        LiveController.getInstance().viewLiveReplayInfo(liveNo),
                        (liveDetail, newInfo) -> {
                            if (liveDetail != null) {
                                this.liveData = liveDetail;
                            }
                            return newInfo;
                        }
                ).safeSubscribe(this.showDisposable);
            } else {
                LiveController.getInstance().viewLiveReplayInfo(liveNo).safeSubscribe(this.showDisposable);
            }
        }
    }

    private void innerShow() {
        // Permission is checked again because it can be revoked while the request is in flight.
        if (!PermissionUtil.hasFloatWindowPermission()) return;
        registerEvent();
        binding.tvClose.setOnClickListener(v -> clickToCloseWindow());

        // The player view is bound to this window's video view before the window is added.
        LiveReplayPlayerCore.Companion.getInstance().updatePlayerView(binding.txReplayView);
        getWindowManager().addView(this, getLayoutParams());
        // The flag is set true by destroy only when playback was running, so reopening resumes just
        // that case; null or false leaves the player as it is.
        Boolean isReplaying = (Boolean) SimpleMemoryCache.get().get(Key.MemCache.Companion.isReplaying(this.liveNo), true);
        LiveLogger.i("LivePlayer", "LiveReplayFloatWindow:innerShow(), isPlaying = " + isReplaying);
        if (isReplaying != null && isReplaying) {
            LiveReplayPlayerCore.Companion.getInstance().resume();
        }
    }

    private void clickToCloseWindow() {
        // Repeated taps inside the fast-click interval are ignored so destroy and notification
        // clearing run once.
        if (FastClickJudge.isFastDoubleClick()) return;
        // The pause comes before destroy, which reads isPlaying to decide which replaying flag to
        // store.
        LiveReplayPlayerCore.Companion.getInstance().pause();
        destroy();
        LiveBgPlayNotiHelper.clearBgPlayNoti(Ctx.get());
    }

    private void registerEvent() {
        // The receiver is created once and reused across registrations.
        if (this.networkChangeReceiver == null) {
            this.networkChangeReceiver = new NetworkChangeReceiver();
        }
        if (this.curActivityRef == null) {
            this.curActivityRef = new WeakReference<>(BaseActivityLifecycle.getInstance().getCurActivity());
        }
        this.networkChangeReceiver.register(this.curActivityRef.get(), this::onEvent);
        // The foreground callback is keyed by the simple class name; unRegisterEvent removes it
        // with the same key.
        Ctx.putAppForegroundCallback(getClass().getSimpleName(), this::onEvent);
    }

    private void unRegisterEvent() {
        if (this.networkChangeReceiver != null) {
            this.networkChangeReceiver.unregister();
        }
        this.curActivityRef = null;
        Ctx.removeAppForegroundCallback(getClass().getSimpleName());
    }

    @Override
    void onClick() {
        LiveLogger.i("BaseFloatWindow", "LiveReplayFloatWindow：onclick");
        // 先将App置于前台
        bringAppToForegroundIfNeed();
        LiveLogger.i("BaseFloatWindow", "LiveReplayFloatWindow：after bringAppToForegroundIfNeed");
        // Navigation runs 800 ms later on the main thread, after bringAppToForegroundIfNeed has
        // been called.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            // 业务如果有需要，可监听当前事件，对业务进行逻辑调整
            if (clickCallback != null) {
                HashMap<String, Object> extMap = new HashMap<>();
                extMap.put("liveNo", liveNo);
                clickCallback.onFloatWindowClicked(extMap);
            }
            try {
                // With CLEAR_TOP and SINGLE_TOP, an existing LiveReplayActivity in the task has
                // the activities above it cleared and receives the intent instead of a new
                // instance being created; any exception is only printed.
                ActivityNavigation
                        .with(BaseActivityLifecycle.getInstance().getCurActivity(), LiveReplayActivity.class)
                        .bundleExtra("liveNo", liveNo)
                        .bundleExtra("data", liveData)
                        .bundleExtra("continue_viewing_spm", true)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .nav();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            LiveLogger.i("BaseFloatWindow", "LivePullFloatWindow：after jump");
        }, 800, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setWindowVisible(boolean visible) {
        // Null layout params mean the window was never set up, so neither adding nor removing is
        // attempted.
        if (getLayoutParams() == null) return;
        if (visible) {
            getWindowManager().addView(this, getLayoutParams());
        } else {
            // The playing state is read before the view is removed and the player paused, since
            // the pause below would otherwise change it.
            isPlayingBeforeHide = LiveReplayPlayerCore.Companion.getInstance().isPlaying();
            getWindowManager().removeViewImmediate(this);
        }
        if (visible) {
            // Only playback that was running at hide time is resumed; a paused replay stays
            // paused.
            if (isPlayingBeforeHide) {
                LiveReplayPlayerCore.Companion.getInstance().resume();
            }
        } else {
            LiveReplayPlayerCore.Companion.getInstance().pause();
        }
    }

    @Override
    public void destroy() {
        // Removal is guarded because removeViewImmediate throws when the view is not attached, and
        // the cleanup below must still run.
        try {
            getWindowManager().removeViewImmediate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.showDisposable != null) {
            this.showDisposable.dispose();
        }
        unRegisterEvent();
        // Progress is saved before the player core is paused or destroyed, and only while playing;
        // otherwise the stored flag is set to false.
        if (LiveReplayPlayerCore.Companion.getInstance().isPlaying()) {
            // Example: if playback is at 95 when the window closes, the flag stores true and the
            // progress key stores 95 for this liveNo.
            int currentPosition = LiveReplayPlayerCore.Companion.getInstance().getCurrentPositionTime();
            LoggerUtil.i("replay_window", "LiveReplayFloatWindow：destroy:currentPositionTime=" + currentPosition);
            // 保存点播进度
            SimpleMemoryCache.get().put(Key.MemCache.Companion.isReplaying(this.liveNo), true, true);
            SimpleMemoryCache.get().put(Key.MemCache.Companion.replayProgressTime(this.liveNo), currentPosition, true);
        } else {
            SimpleMemoryCache.get().put(Key.MemCache.Companion.isReplaying(this.liveNo), false, true);
        }
        // If a LiveReplayActivity is still in the stack the core is only paused so that page can
        // keep using it; otherwise the core is released.
        if (!isReplayPageExist()) {
            LiveReplayPlayerCore.Companion.getInstance().destroy();
        } else {
            LiveReplayPlayerCore.Companion.getInstance().pause();
        }
    }

    private boolean isReplayPageExist() {
        // Entries whose soft reference was cleared are skipped, so only live activities count.
        for (SoftReference<Activity> activitySoftReference : BaseActivityLifecycle.getInstance().getActivityStack()) {
            if (activitySoftReference != null && activitySoftReference.get() != null) {
                if (activitySoftReference.get() instanceof LiveReplayActivity) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 网络改变事件
     *
     */
    public void onEvent(NetworkStatusEvent networkStatusEvent) {
        // On reconnect the replay resumes only if the stored flag is true, and the cover and
        // finished views are hidden in favour of the video and playing label.
        if (networkStatusEvent.succeed) {
            Boolean isReplaying = (Boolean) SimpleMemoryCache.get().get(Key.MemCache.Companion.isReplaying(this.liveNo), true);
            if (isReplaying != null && isReplaying) {
                LiveReplayPlayerCore.Companion.getInstance().resume();
            }
            binding.ivCover.setVisibility(GONE);
            binding.ivCoverForeground.setVisibility(GONE);
            binding.tvReplaying.setVisibility(VISIBLE);
            binding.txReplayView.setVisibility(VISIBLE);
            binding.tvFinish.setVisibility(GONE);
        } else {
            // On any failed network status the player is paused; the views are left as they are.
            LiveReplayPlayerCore.Companion.getInstance().pause();
        }

    }

    /**
     * 应用前后台切换
     *
     * @param foreground 进入前台
     */
    public void onEvent(boolean foreground) {
        if (foreground) {
            // Entering the foreground removes the background-play notification; going to the
            // background posts one with the live detail only when the stored flag is true.
            LiveBgPlayNotiHelper.clearBgPlayNoti(getContext());
        } else {
            Boolean isReplaying = (Boolean) SimpleMemoryCache.get().get(Key.MemCache.Companion.isReplaying(this.liveNo), true);
            if (isReplaying != null && isReplaying) {
                LiveBgPlayNotiHelper.showBgPlayNoti(getContext(), liveData);
            }
        }
    }

    @Override
    public int getBizType() {
        return 11;
    }
}
