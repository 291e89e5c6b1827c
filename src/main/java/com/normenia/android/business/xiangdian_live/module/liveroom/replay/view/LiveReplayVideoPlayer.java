/*
 * Drives replay playback for one live room by wrapping the shared LiveReplayPlayerCore singleton
 * and wiring it to the cover, loading spinner, play/pause icon, time labels and seek bar found in
 * the activity. Callers construct it, call onInit to bind the views and the event listener, pass a
 * path to setVideoPath, then call play. Events from the core arrive in playListener, which updates
 * the UI and forwards buffering, start, completion and error to a LiveVideoPlayListener. The play
 * flag, position and total duration are kept in SimpleMemoryCache under keys built from liveNo, so
 * a later instance for the same room can restore them. onDestroy drops the core reference, after
 * which the null-checked methods do nothing.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.replay.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.Key;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.memorycache.SimpleMemoryCache;
import com.bridalix.arch.utils.LoggerUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

public class LiveReplayVideoPlayer {
    private BaseBindingActivity<?> activity;
    private ImageView cvIvVideoPlayerCover;
    private ImageView cvIvVideoPlayerSmallControl;
    private ProgressBar cvPbVideoPlayerLoading;
    private TextView cvTvVideoPlayerNowTime;
    private TextView cvTvVideoPlayerTotalTime;
    private SeekBar cvSbVideoPlayerProgress;
    private TXCloudVideoView videoView;
    private String liveNo;

    /**
     * A single reusable seek runnable; because it is reposted rather than recreated, only the
     * latest target it holds is applied when it runs.
     */
    private SeekJob seekJob = new SeekJob();
    private boolean showing = true;
    private LiveVideoPlayListener liveVideoPlayListener;

    /**
     * 是否已开始播放
     */
    private boolean startPlayed = false;

    private LiveReplayPlayerCore playerCore;
    private AudioManager audioManager;


    /**
     * 是否已在开始播放时记录过播放状态
     */
    private boolean hasRecordWhenPlayBegin;
    /**
     * Filled once, either from the progress event or from the cache. It serves as both the seek
     * bar maximum and the total-time label.
     */
    private long totalDuration;
    private String playPath;
    /**
     * Makes the seek bar maximum get set only once per instance, on the first progress event after
     * totalDuration becomes positive; restoreInitialStatus does not reset it.
     */
    private boolean hasSetMax = false;

    /**
     * Only takes the shared core here; no view is touched until onInit.
     */
    LiveReplayVideoPlayer(BaseBindingActivity<?> activity, String liveNo) {
        playerCore = LiveReplayPlayerCore.Companion.getInstance();
        this.activity = activity;
        this.liveNo = liveNo;
    }

    /**
     * Must run before any player event arrives, because the listener writes to the views looked up
     * here.
     */
    public void onInit() {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        cvIvVideoPlayerCover = activity.findViewById(R.id.ivLiveReplayCover);
        cvPbVideoPlayerLoading = activity.findViewById(R.id.pbLiveReplay);
        cvIvVideoPlayerSmallControl = activity.findViewById(R.id.ivLiveReplaySmallControl);
        cvTvVideoPlayerNowTime = activity.findViewById(R.id.tvLiveReplayCurrentTime);
        cvTvVideoPlayerTotalTime = activity.findViewById(R.id.tvLiveReplayTotalTime);
        cvSbVideoPlayerProgress = activity.findViewById(R.id.sbLiveReplay);
        videoView = activity.findViewById(R.id.vpLiveReplay);

        // Registers this instance's listener and render view on the shared core, so events and
        // frames for this room reach it.
        playerCore.setVodListener(playListener);
        playerCore.updatePlayerView(videoView);

        cvIvVideoPlayerSmallControl.setOnClickListener(v -> {
            // Rapid repeat taps are filtered. A playing video pauses; otherwise it resumes if
            // playback has already begun, or starts from playPath. Afterwards the play flag and
            // position are cached for liveNo.
            if (!FastClickJudge.isFastDoubleClick()) {
                try {
                    if (null != playerCore) {
                        if (playerCore.isPlaying()) {
                            pause();
                        } else {
                            if (startPlayed) {
                                resume();
                            } else {
                                play();
                            }
                        }

                        recordPlayStatus(liveNo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        cvSbVideoPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //在拖动条开始拖动的时候调用
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Mutes the music stream for the whole drag, so the intermediate seeks are silent;
                // onStopTrackingTouch unmutes it.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }

            //在进度条拖动的时候调用
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress event's own setProgress calls also land here; ignoring them keeps
                // the player from seeking to where it already is.
                if (!fromUser) {
                    return;
                }

                // Debounce: each move cancels the pending seek and reposts it 150 ms later. With
                // moves at 0, 100 and 200 ms, there is one seek at 350 ms, to the last value.
                seekBar.removeCallbacks(seekJob);
                seekJob.setSeekPercent(progress);
                seekBar.postDelayed(seekJob, 150);
            }

            //在拖动条停止拖动的时候调用
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        });

        // If a different room owns the shared core, its playback is torn down and this instance
        // starts fresh. If it is the same room and the core has already played, startPlayed is
        // set, so a click resumes rather than restarts.
        if (!TextUtils.equals(liveNo, playerCore.getLiveNo())) {
            playerCore.destroy();

            startPlayed = false;
        } else {
            boolean hasPlayed = LiveReplayPlayerCore.Companion.getInstance().hasPlayed();
            if(hasPlayed) {
                startPlayed = true;
            }
        }
    }

    /**
     * Lets the owner move rendering to another view; the listener is re-registered so events still
     * reach this instance.
     */
    public void updatePlayerView(TXCloudVideoView target) {
        if (playerCore!=null) {
            this.playerCore.setVodListener(playListener);
            this.playerCore.updatePlayerView(target);
        }
    }

    private final ITXVodPlayListener playListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            LiveLogger.i("LivePlayer", "onPlayEvent event = " + event
                    + " params = "
                    + handleEventParamsToPrintShow(param));
            switch (event) {
                case 2013: // 点播已准备好
                    // On prepare, a cached positive position from an earlier session is restored
                    // by a seek before the cached play flag is applied.
                    Integer playProgressTime = (Integer) SimpleMemoryCache.get().get(Key.MemCache.Companion.replayProgressTime(liveNo), true);
                    if (null != playProgressTime && playProgressTime > 0) {
                        seekToTime(playProgressTime);
                    }

                    refreshPageUIWhenPrepare(liveNo);
                    break;
                case TXLiveConstants.PLAY_EVT_VOD_LOADING_END: // 缓冲结束
                    if(liveVideoPlayListener != null) {
                        liveVideoPlayListener.onVideoBufferingEnd();
                    }
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_LOADING: // 缓冲开始
                    if(liveVideoPlayListener != null) {
                        liveVideoPlayListener.onVideoBufferingStart();
                    }
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: // 播放进度
                    // Progress is handled only while playing, so the bar and labels stay frozen
                    // while paused.
                    if (playerCore != null && playerCore.isPlaying()) {
                        refreshPlayPauseView();

                        recordTotalDuration(liveNo, param.getInt("EVT_PLAY_DURATION"));

                        int playableDuration = param.getInt("EVT_PLAYABLE_DURATION"); // 可播放的长度
                        int playProgress = param.getInt("EVT_PLAY_PROGRESS"); // 播放进度
                        // The maximum waits until a duration is known; after that it is never
                        // changed by this instance.
                        if(!hasSetMax && totalDuration > 0) {
                            cvSbVideoPlayerProgress.setMax((int) totalDuration);
                            hasSetMax = true;
                        }
                        cvSbVideoPlayerProgress.setProgress(playProgress);

                        // Secondary progress shows the buffered extent reported as
                        // EVT_PLAYABLE_DURATION.
                        cvSbVideoPlayerProgress.setSecondaryProgress(playableDuration);
                        refreshPlayTimeView(playProgress);
                    }
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN: // 开始播放
                    // From here on clicks resume instead of calling play, and pause works; the
                    // cover and spinner are hidden.
                    startPlayed = true;

                    cvPbVideoPlayerLoading.setVisibility(View.GONE);
                    cvIvVideoPlayerCover.setVisibility(View.GONE);

                    //播放状态调整
                    refreshPlayPauseView();
                    if(liveVideoPlayListener != null) {
                        liveVideoPlayListener.onVideoStartPlaying();
                    }

                    // The cached flag is written true only on this instance's first begin event;
                    // later begins leave whatever the click handler recorded.
                    if (!hasRecordWhenPlayBegin) {
                        hasRecordWhenPlayBegin = true;
                        SimpleMemoryCache.get().put(Key.MemCache.Companion.isReplaying(liveNo), true, true);
                    }
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_END: // 播放结束
                    try {//停止播放视频
                        // The stop call is wrapped so that an exception from the core still lets
                        // the UI reset and the completion callback run.
                        playerCore.stopPlay(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //播放完成的时候恢复初始状态
                    restoreInitialStatus();

                    if(liveVideoPlayListener != null) {
                        liveVideoPlayListener.onVideoPlayComplete();
                    }

                    break;
                // Both errors are reported with code 0, so the listener cannot tell them apart.
                case TXLiveConstants.PLAY_ERR_HLS_KEY: // 播放出错
                case TXLiveConstants.PLAY_ERR_NET_DISCONNECT: // 网络断开
                    if(liveVideoPlayListener != null) {
                        liveVideoPlayListener.onVideoPlayError(0);
                    }
                    break;
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
            LiveLogger.v("LivePlayer", "onNetStatus params = " + handleEventParamsToPrintShow(status));
        }
    };

    /**
     * 初始化播放信息（判断是否从上次播放的时间继续播放）
     * @param liveNo
     */
    private void refreshPageUIWhenPrepare(String liveNo) {
        // Only an explicit cached false, meaning paused at the last click, pauses the freshly
        // prepared video; a missing entry or true lets it keep playing. The labels are then filled
        // from the cached position and total, so they show the saved point before any progress
        // event arrives.
        Boolean wasReplaying = (Boolean) SimpleMemoryCache.get().get(Key.MemCache.Companion.isReplaying(liveNo), true);
        if (null != wasReplaying && !wasReplaying) {
            if (playerCore != null) {
                playerCore.pause();
            }
            refreshPlayPauseView();

            Integer totalDuration = (Integer) SimpleMemoryCache.get().get(Key.MemCache.Companion.replayTotalDuration(liveNo), true);
            Integer playProgressTime = (Integer) SimpleMemoryCache.get().get(Key.MemCache.Companion.replayProgressTime(liveNo), true);
            if (null != totalDuration && totalDuration > 0 && null != playProgressTime && playProgressTime > 0) {
                this.totalDuration = totalDuration;
                refreshPlayTimeView(playProgressTime);
            }
        }
    }

    /**
     * Called after each control click. It stores the play flag and position that the prepare event
     * later reads to seek and to decide whether to pause.
     */
    private void recordPlayStatus(String liveNo) {
        SimpleMemoryCache.get().put(Key.MemCache.Companion.isReplaying(liveNo), isPlaying(), true);
        SimpleMemoryCache.get().put(Key.MemCache.Companion.replayProgressTime(liveNo), getCurrentPlayTime(), true);
    }

    /**
     * 缓存回放的视频总时长
     */
    private void recordTotalDuration(String liveNo, int duration) {
        // Acts only until totalDuration is positive. A reported duration of 1800 is stored and
        // cached; a reported 0 with 3600 cached yields 3600.
        if (totalDuration <= 0 && !TextUtils.isEmpty(liveNo)) {
            if (duration > 0) {
                totalDuration = duration;
                SimpleMemoryCache.get().put(Key.MemCache.Companion.replayTotalDuration(liveNo), duration, true);
            } else {
                Integer durationInt = (Integer) SimpleMemoryCache.get().get(Key.MemCache.Companion.replayTotalDuration(liveNo), true);
                if (null != durationInt && durationInt > 0) {
                    this.totalDuration = durationInt;
                }
            }
        }
    }

    private String handleEventParamsToPrintShow(Bundle param) {
        // Renders the bundle for logging as one "key = value" line per entry, framed by separator
        // rows.
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("============");
        sb.append("\n");
        for (String key : param.keySet()) {
            sb.append(key).append(" = ").append(param.get(key)).append("\n");
        }
        sb.append("============");
        return sb.toString();
    }

    /**
     * 展示直播间时调用
     */
    public void onShow() {
        showing = true;
    }

    /**
     * 当前直播间被隐藏，暂停播放
     */
    public void onHide() {
        // Pauses the core directly rather than through pause(), so the video pauses even before
        // startPlayed is set.
        showing = false;

        if(playerCore != null) {
            playerCore.pause();
        }
        refreshPlayPauseView();
    }

    /**
     * 当前直播间被销毁
     * @param releasePlayer 是否需要释放播放器
     */
    public void onDestroy(boolean releasePlayer) {
        try {
            showing = false;

            // With releasePlayer false, the shared core keeps its state, which onInit checks so a
            // later instance for the same liveNo can continue it.
            if (releasePlayer && playerCore != null) {
                playerCore.stopPlay(true);
            }

            if (videoView!=null) {
                videoView.onDestroy();
            }

            // Dropping the reference turns every null-checked method into a no-op from here on.
            playerCore = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is kept for play() and also handed to the core.
     */
    public final void setVideoPath(String path) {
        this.playPath = path;
        playerCore.setReplayUrl(path);
    }

    /**
     * 开始播放指定的视频
     */
    public void play() {
        // Start is skipped if the core is already playing. The spinner shows only before the first
        // begin event, which hides it.
        if (playerCore != null && !playerCore.isPlaying()) {
            playerCore.startPlay(playPath);
        }

        // loading
        if (!startPlayed) {
            cvPbVideoPlayerLoading.setVisibility(View.VISIBLE);
        }

        refreshPlayPauseView();
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return playerCore!=null && playerCore.isPlaying();
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // Before the first begin event there is nothing to resume, so the call is ignored; the
        // click handler calls play() in that case.
        if (!startPlayed) {
            return;
        }

        if(playerCore != null) {
            playerCore.resume();
        }
        refreshPlayPauseView();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (!startPlayed) {
            return;
        }

        if(playerCore != null) {
            playerCore.pause();
        }
        refreshPlayPauseView();
    }


    /**
     * seek到某个时间点
     * @param progress 播放进度
     */
    public void seekToTime(int progress) {
        // Non-positive targets are ignored. Unlike the drag path, a pending run is not cancelled
        // first, so overlapping calls run seekJob twice, both times with the latest target.
        if (progress <= 0) {
            return;
        }
        seekJob.setSeekPercent(progress);
        cvSbVideoPlayerProgress.postDelayed(seekJob, 150);
    }

    public void setLiveVideoPlayListener(LiveVideoPlayListener liveVideoPlayListener) {
        this.liveVideoPlayListener = liveVideoPlayListener;
    }

    private class SeekJob implements Runnable {
        /**
         * Passed to seek unchanged, in the same units as the seek bar progress.
         */
        private int seekTarget = 0;

        private void setSeekPercent(int seekTarget) {
            this.seekTarget = seekTarget;
        }

        @Override
        public void run() {
            if(playerCore != null) {
                playerCore.seek(seekTarget);
            }
        }
    }

    /**
     * The icon mirrors the core's current isPlaying state and is left unchanged once the core is
     * released.
     */
    private void refreshPlayPauseView() {
        if (playerCore != null) {
            if (playerCore.isPlaying()) {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.live_ic_live_suspend);
            } else {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.live_ic_live_begin);
            }
        }
    }


    private void refreshPlayTimeView(long playedMilliSeconds) {
        LoggerUtil.i("replay_window", "LiveReplayVideoPlayer-refreshPlayTimeView: playedMilliSeconds=" + playedMilliSeconds +", totalDuration="+(totalDuration));
        // Both labels are redrawn each time, so totalDuration needs to be set beforehand or the
        // total reads 00:00.
        cvTvVideoPlayerNowTime.setText(formatVideoDurationTimeSeconds((int) playedMilliSeconds));
        cvTvVideoPlayerTotalTime.setText(formatVideoDurationTimeSeconds((int) totalDuration));
    }

    private String formatVideoDurationTimeSeconds(int milliSeconds) {
        // Treats the argument as whole seconds. For 3725: 3725 / 3600 = 1 hour, 62 % 60 = 2
        // minutes, 5 seconds, giving "01:02:05". For 125 the hours are zero, so it gives "02:05".
        int second = milliSeconds % 60;
        int minuteTemp = milliSeconds / 60;
        int minute = minuteTemp % 60;
        int hours = milliSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    hours, minute, second);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d",
                    minute,
                    second);
        }
    }

    /**
     * 恢复初始状态。
     * <p>
     * 当前场景是：当一个视频播放完毕的时候，应该恢复
     */
    public void restoreInitialStatus() {
        // Returns to the pre-play look; with startPlayed false, the next click calls play() again.
        // totalDuration and the bar maximum are kept.
        startPlayed = false;
        cvIvVideoPlayerSmallControl.setImageResource(R.drawable.live_ic_live_begin);
        cvSbVideoPlayerProgress.setProgress(0);
        refreshPlayTimeView(0);
    }


    public void setPlayRate(float rate) {
        // Rates below 1 are ignored.
        if(rate >= 1&&playerCore!=null) {
            playerCore.setRate(rate);
        }
    }

    public int getCurrentPlayTime() {
        // Reads the position straight from the shared core; recordPlayStatus caches this value.
        return playerCore.getCurrentPositionTime();
    }

}
