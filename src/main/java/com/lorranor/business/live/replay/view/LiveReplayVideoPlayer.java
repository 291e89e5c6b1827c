/*
 * Drives a TXVodPlayer that renders into the replay screen's video view, and keeps the spinner,
 * cover image, play/pause icon, time labels and seek bar in step with the player. onInit must run
 * first, because it looks up every view, creates and configures the player, and installs the
 * callbacks that do most of the UI work. Player events update those views and are passed on to an
 * optional VideoPlayListener. startPlayed is set by the begin event and cleared by
 * restoreInitialStatus, and it decides whether taps pause, resume or start fresh. Seek bar drags
 * are debounced through one shared SeekJob.
 */
package com.lorranor.business.live.replay.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.component.video.VideoPlayListener;
import app.component.video.VideoUtils;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.FileHelper;
import com.lorranor.business.live.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.util.L;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveReplayVideoPlayer {
    private BaseActivity activity;
    private TXVodPlayer videoPlayer;
    private TXCloudVideoView videoView;
    private ProgressBar cvPbVideoPlayerLoading;
    private TextView cvTvVideoPlayerNowTime;
    private TextView cvTvVideoPlayerTotalTime;
    private SeekBar cvSbVideoPlayerProgress;
    private ImageView cvIvVideoPlayerSmallControl;
    private ImageView cvIvVideoPlayerCover;
    private AudioManager audioManager;
    private String playPath;
    private VideoPlayListener videoPlayListener;
    /**
     * Zero until the first progress event. After that it holds the last reported duration, which
     * sets the bar maximum and is formatted by refreshPlayTimeView for the total label.
     */
    private long totalDuration;
    /**
     * One instance is reused for every drag, so removeCallbacks(seekJob) can cancel the seek that
     * is still pending before a new one is posted.
     */
    private SeekJob seekJob = new SeekJob();
    private boolean showing = true;
    /**
     * True from PLAY_BEGIN until restoreInitialStatus. While it is false, pause() and resume() do
     * nothing and the control button calls play() instead.
     */
    private boolean startPlayed = false;
    private boolean hasSetMax = false;

    LiveReplayVideoPlayer(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Must be called once before any other public method, since every view field and videoPlayer
     * are null until this runs.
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

        videoPlayer = new TXVodPlayer(activity);
        videoPlayer.setPlayerView(videoView);
        videoPlayer.setRenderMode(0);
        videoPlayer.enableHardwareDecode(true);

        // Applied before any startPlay call, so the cache settings hold for the first play.
        TXVodPlayConfig config = new TXVodPlayConfig();
        String path = FileHelper.getAppCacheFolderPath(activity) + "videoCache";
        config.setCacheFolderPath(path);
        config.setMaxCacheItems(10);
        videoPlayer.setConfig(config);
        videoPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle params) {
                // Every event is logged with all of its bundle extras, so params must be non-null
                // here.
                L.i("LivePlayer", "onPlayEvent event = " + event + " params = " + handleEventParamsToPrintShow(params));
                switch (event) {
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        // The spinner shown by play() and the cover stay visible until this event
                        // hides them.
                        startPlayed = true;
                        cvPbVideoPlayerLoading.setVisibility(View.GONE);
                        cvIvVideoPlayerCover.setVisibility(View.GONE);
                        refreshPlayPauseView();
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoStartPlaying();
                        }
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                        // Progress events are ignored unless the player reports it is playing.
                        // Keys missing from the bundle read as 0, and a zero duration leaves the
                        // bar maximum unset.
                        if (videoPlayer != null && videoPlayer.isPlaying()) {
                            refreshPlayPauseView();
                            totalDuration = params.getInt("EVT_PLAY_DURATION");
                            int playableDuration = params.getInt("EVT_PLAYABLE_DURATION");
                            int progress = params.getInt("EVT_PLAY_PROGRESS");
                            // The bar's maximum is taken from the first progress event with a
                            // duration and never changes for this object. totalDuration is still
                            // refreshed every time and feeds the total-time label.
                            if (!hasSetMax && totalDuration > 0) {
                                cvSbVideoPlayerProgress.setMax((int) totalDuration);
                                hasSetMax = true;
                            }
                            cvSbVideoPlayerProgress.setProgress(progress);
                            // The secondary bar marks how far the video can play, separate from
                            // the current position.
                            cvSbVideoPlayerProgress.setSecondaryProgress(playableDuration);
                            refreshPlayTimeView(progress);
                        }
                        break;
                    }
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        // A failure in stopPlay is only printed, so the reset and the completion
                        // callback below still run.
                        try {
                            videoPlayer.stopPlay(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This clears startPlayed, so the next tap on the control goes to play()
                        // and calls startPlay from the beginning.
                        restoreInitialStatus();
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayComplete();
                        }
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoBufferingStart();
                        }
                        break;
                    case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoBufferingEnd();
                        }
                        break;
                    // Both error events reach the listener with code 0, so the listener cannot
                    // tell them apart. Events not listed here fall to default and are dropped.
                    case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    case TXLiveConstants.PLAY_ERR_HLS_KEY:
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayError(0);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                L.v("LivePlayer", "onNetStatus params = " + handleEventParamsToPrintShow(status));
            }
        });
        cvIvVideoPlayerSmallControl.setOnClickListener((v) -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            if (videoPlayer == null) {
                return;
            }
            if (videoPlayer.isPlaying()) {
                pause();
            } else {
                // Before the first begin event, and again after playback ends, a tap starts a new
                // play. Otherwise it resumes the paused player.
                if (startPlayed) {
                    resume();
                } else {
                    play();
                }
            }
        });
        cvSbVideoPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // Example: a drag reports 10, 20 and 30 within 150 ms. Each call cancels the
                // pending job and posts it again, so only seek(30) runs, 150 ms after the last
                // move. Programmatic setProgress calls from the progress event return early above.
                seekBar.removeCallbacks(seekJob);
                seekJob.setSeekPercent(progress);
                seekBar.postDelayed(seekJob, 150);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The music stream stays muted while the finger is on the bar and is unmuted on
                // release. This mutes that stream for the whole device, not just this player.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        });
    }

    /**
     * Builds a multi-line dump of every key and value between two separator lines, for logging
     * only.
     */
    private String handleEventParamsToPrintShow(Bundle params) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("============");
        sb.append("\n");
        for (String key : params.keySet()) {
            sb.append(key);
            sb.append(" = ");
            sb.append(params.get(key));
            sb.append("\n");
        }
        sb.append("============");
        return sb.toString();
    }

    public void onShow() {
        showing = true;
    }

    /**
     * Unlike pause(), this does not check startPlayed and pauses the player directly.
     */
    public void onHide() {
        showing = false;

        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        refreshPlayPauseView();
    }

    public void onDestroy() {
        showing = false;
        if (videoPlayer != null) {
            videoPlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
    }

    /**
     * The path is only stored here; play() passes it to startPlay on the next start.
     */
    public final void setVideoPath(String path) {
        this.playPath = path;
    }

    public void play() {
        // startPlay is skipped while the player is already playing. The spinner stays visible
        // until PLAY_BEGIN hides it.
        if (videoPlayer != null && !videoPlayer.isPlaying()) {
            videoPlayer.startPlay(playPath); // play的url视频播放地址
        }
        if (!startPlayed) {
            cvPbVideoPlayerLoading.setVisibility(View.VISIBLE);
        }
        refreshPlayPauseView();
    }

    public void resume() {
        // Before the first begin event there is nothing to resume, so the call is ignored.
        if (!startPlayed) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
        refreshPlayPauseView();
    }

    public void pause() {
        if (!startPlayed) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        refreshPlayPauseView();
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /**
     * The icon follows the player's current isPlaying state: the suspend icon while it plays, the
     * begin icon otherwise.
     */
    private void refreshPlayPauseView() {
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.ic_live_suspend);
            } else {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.ic_live_begin);
            }
        }
    }

    private void refreshPlayTimeView(long currentTime) {
        cvTvVideoPlayerNowTime.setText(VideoUtils.formatVideoDurationTimeSeconds((int) currentTime));
        cvTvVideoPlayerTotalTime.setText(VideoUtils.formatVideoDurationTimeSeconds((int) totalDuration));
    }

    /**
     * Resets only the UI and startPlayed; it does not touch the player, which PLAY_END has already
     * stopped. hasSetMax is left set, so the bar keeps its maximum.
     */
    public void restoreInitialStatus() {
        startPlayed = false;
        cvIvVideoPlayerSmallControl.setImageResource(R.drawable.ic_live_begin);
        cvSbVideoPlayerProgress.setProgress(0);
        refreshPlayTimeView(0);
    }

    /**
     * Holds the latest bar position from a drag and applies it to the player when the delayed post
     * fires.
     */
    private class SeekJob implements Runnable {
        private int seekTarget = 0;

        private void setSeekPercent(int seekPercent) {
            this.seekTarget = seekPercent;
        }

        @Override
        public void run() {
            if (videoPlayer != null) {
                // The raw seek bar value goes straight to seek(). Its unit matches the bar
                // maximum, which comes from the reported duration.
                videoPlayer.seek(seekTarget);
            }
        }
    }
}
