/*
 * Wraps a Tencent TXVodPlayer for trailer playback and ties it to a cover image, an optional
 * loading spinner, a play/pause icon, time labels, a seek bar and a full-screen button. Callers
 * construct it with the activity, call onInit to build the player and listeners, set a path, then
 * call play; onHide and onDestroy pause or release it. Player events arrive in the vod listener,
 * which updates the shared fields startPlayed, totalDuration, curPlayTime and hasSetMax, refreshes
 * the views and forwards to LiveVideoPlayListener. User drags on the seek bar are debounced
 * through one SeekJob posted on the seek bar.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveVideoPlayListener;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.FileHelper;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;
import java.util.Set;

public class LiveTrailerVideoPlayer {
    private BaseBindingActivity<?> activity;
    private TXVodPlayer videoPlayer;
    private TXCloudVideoView videoView;
    private ImageView cvIvVideoPlayerCover;
    @Nullable
    private ProgressBar cvPbVideoPlayerLoading;
    private ImageView cvIvVideoPlayerSmallControl;
    private TextView cvTvVideoPlayerNowTime;
    private TextView cvTvVideoPlayerTotalTime;
    private SeekBar cvSbVideoPlayerProgress;
    private ImageView videoPlayFull;

    private AudioManager audioManager;
    /**
     * Refreshed from EVT_PLAY_DURATION on every progress event while playing; used for the
     * total-time label and, once, as the seek bar max.
     */
    private long totalDuration; //  秒
    /**
     * Last EVT_PLAY_PROGRESS value; restoreInitialStatus does not clear it, so getCurPlayTime
     * still reports the old position after playback ends.
     */
    private int curPlayTime;

    private LiveVideoPlayListener liveVideoPlayListener;

    // show
    private boolean showing = true;
    /**
     * Set only by PLAY_EVT_PLAY_BEGIN and cleared by restoreInitialStatus; pause and resume do
     * nothing while false, and the control click uses it to choose between resume and play.
     */
    private boolean startPlayed = false;
    // 视频控制
    private boolean hasSetMax = false;
    private String playPath;

    /**
     * One reused instance, so removeCallbacks can cancel the seek that is still pending.
     */
    private SeekJob seekJob = new SeekJob();

    public LiveTrailerVideoPlayer(BaseBindingActivity<?> activity) {
        this.activity = activity;
    }


    /**
     * Must run before any other method that touches views or the player; view must contain the
     * control, time, seek bar and full-screen ids, and the loading spinner may be null.
     */
    public void onInit(ImageView cvIvVideoPlayerCover, @Nullable ProgressBar cvPbVideoPlayerLoading, TXCloudVideoView videoView, View view) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.cvIvVideoPlayerCover = cvIvVideoPlayerCover;
        this.cvPbVideoPlayerLoading = cvPbVideoPlayerLoading;
        this.videoView = videoView;

        this.cvIvVideoPlayerSmallControl = view.findViewById(R.id.ivLiveSmallControl);
        this.cvTvVideoPlayerNowTime = view.findViewById(R.id.tvLiveCurrentTime);
        this.cvTvVideoPlayerTotalTime = view.findViewById(R.id.tvLiveTotalTime);
        this.cvSbVideoPlayerProgress = view.findViewById(R.id.sbLiveTrailer);
        this.videoPlayFull = view.findViewById(R.id.tv_play_full);

        // Until this line videoPlayer is null, so isPlaying returns false and getCurPlayTime
        // returns 0.
        videoPlayer = new TXVodPlayer(activity);
        videoPlayer.setPlayerView(videoView);
        videoPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        videoPlayer.enableHardwareDecode(true);
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        mPlayConfig.setCacheFolderPath(FileHelper.getAppCacheFolderPath(activity) + "videoCache");//播放器缓存的目录
        mPlayConfig.setMaxCacheItems(10); //缓存最多的文件
        videoPlayer.setConfig(mPlayConfig);
        videoPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // Dumps every event with its full bundle before dispatch.
                LiveLogger.i("LivePlayer", "onPlayEvent event = " + event + " params = " + handleEventParamsToPrintShow(bundle));
                switch (event) {
                    // First frame: mark started, hide spinner and cover, and switch the icon to
                    // the pause image.
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN: {
                        // 视频播放开始
                        startPlayed = true;
                        if (cvPbVideoPlayerLoading != null) {
                            cvPbVideoPlayerLoading.setVisibility(View.GONE);
                        }
                        cvIvVideoPlayerCover.setVisibility(View.GONE);
                        refreshPlayPauseView();
                        if (liveVideoPlayListener != null) {
                            liveVideoPlayListener.onVideoStartPlaying();
                        }
                        break;
                    }
                    case TXLiveConstants.PLAY_EVT_PLAY_LOADING: {
                        if (liveVideoPlayListener != null) {
                            liveVideoPlayListener.onVideoBufferingStart();
                        }
                        break;
                    }
                    case TXLiveConstants.PLAY_EVT_VOD_LOADING_END: {
                        if (liveVideoPlayListener != null) {
                            liveVideoPlayListener.onVideoBufferingEnd();
                        }
                        break;
                    }
                    // Stop, then reset startPlayed and the UI so the next control click calls play
                    // rather than resume.
                    case TXLiveConstants.PLAY_EVT_PLAY_END: {
                        try {
                            videoPlayer.stopPlay(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        restoreInitialStatus();
                        if (liveVideoPlayListener != null) {
                            liveVideoPlayListener.onVideoPlayComplete();
                        }
                        break;
                    }
                    case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                        // Progress values are ints in the same units for position, duration and
                        // buffered amount. Example: progress 75 and duration 3725 give labels
                        // "01:15" and "01:02:05".
                        if (null != videoPlayer && videoPlayer.isPlaying()) {
                            refreshPlayPauseView();
                            totalDuration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                            int playableDuration = bundle.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION);
                            curPlayTime = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                            if (!hasSetMax) {
                                cvSbVideoPlayerProgress.setMax((int) totalDuration);
                                hasSetMax = true;
                            }
                            cvSbVideoPlayerProgress.setProgress(curPlayTime);
                            // Secondary progress shows how far the stream is buffered.
                            cvSbVideoPlayerProgress.setSecondaryProgress(playableDuration);
                            refreshPlayTimeView(curPlayTime);
                        }
                        break;
                    }
                    // Both errors are reported with code 0, so the listener cannot tell them
                    // apart.
                    case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    case TXLiveConstants.PLAY_ERR_HLS_KEY: {
                        if (liveVideoPlayListener != null) {
                            liveVideoPlayListener.onVideoPlayError(0);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            /**
             * 网络状态通知
             *
             * @param txVodPlayer 点播对象
             * @param bundle      网络信息
             */
            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });

        // Debounced by FastClickJudge. Playing means pause; stopped after a start means resume;
        // never started (or reset after the end) means startPlay.
        cvIvVideoPlayerSmallControl.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            if (videoPlayer != null) {
                if (videoPlayer.isPlaying()) {
                    pause();
                } else {
                    if (startPlayed) {
                        resume();
                    } else {
                        play();
                    }
                }
            }
        });

        cvSbVideoPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Progress set by the player's own events arrives with fromUser false and must not
                // trigger a seek.
                if (!fromUser) {
                    return;
                }
                // Each move cancels the pending seek and reposts it 150 ms later, so a drag seeks
                // only to the position held for 150 ms or released last.
                seekBar.removeCallbacks(seekJob);
                seekJob.setSeekPercent(i);
                seekBar.postDelayed(seekJob, 150);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Mutes the whole music stream while dragging and unmutes on release, so the audio
                // stays silent during rapid seeks.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        });
        videoPlayFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the button's selected state, which only setVideoFullState changes; the
                // listener decides what to do with it.
                if (liveVideoPlayListener != null)
                    liveVideoPlayListener.onVideoFull(videoPlayFull.isSelected());
            }
        });

    }

    /**
     * Builds a multi-line key = value listing of the bundle between separator lines, for the log
     * only.
     */
    private String handleEventParamsToPrintShow(Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n").append("============").append("\n");
        Set<String> keySet = bundle.keySet();
        for (String s : keySet) {
            builder.append(s).append(" = ").append(bundle.get(s)).append("\n");
        }
        builder.append("============");
        return builder.toString();
    }

    public void setVideoFullState(boolean videoFullState) {
        if (videoPlayFull != null)
            videoPlayFull.setSelected(videoFullState);
    }

    public int getCurPlayTime() {
        // Returns 0 before onInit, otherwise the last progress value.
        if (videoPlayer != null)
            return curPlayTime;
        return 0;
    }

    public void onShow() {
        showing = true;

    }

    /**
     * Pauses the player directly, skipping the startPlayed check in pause(), then syncs the icon.
     */
    public void onHide() {
        showing = false;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        refreshPlayPauseView();
    }

    /**
     * Stops with stopPlay(true) and destroys the render view; the player is not rebuilt afterward.
     */
    public void onDestroy() {
        showing = false;
        if (videoPlayer != null) {
            videoPlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
    }

    public final void setVideoPath(String path) {
        this.playPath = path;
    }

    /**
     * Starts from playPath only when not already playing; the spinner stays visible until
     * PLAY_EVT_PLAY_BEGIN hides it.
     */
    public void play() {
        if (videoPlayer != null && !videoPlayer.isPlaying()) {
            videoPlayer.startPlay(playPath);
        }
        if (!startPlayed) {
            if (cvPbVideoPlayerLoading != null) {
                cvPbVideoPlayerLoading.setVisibility(View.VISIBLE);
            }
        }
        refreshPlayPauseView();
    }

    public boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /**
     * No-op before the first PLAY_EVT_PLAY_BEGIN, so a resume before a start cannot act on an
     * empty player.
     */
    public void resume() {
        if (!startPlayed) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
        refreshPlayPauseView();
    }

    /**
     * Same guard as resume: pausing before the first frame is ignored.
     */
    public void pause() {
        if (!startPlayed) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        refreshPlayPauseView();
    }


    /**
     * Unlike the end-of-play path, this leaves startPlayed and the controls unchanged.
     */
    public void stop() {
        if (videoPlayer != null) {
            videoPlayer.stopPlay(true);
        }
    }

    public TXVodPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setLiveVideoPlayListener(LiveVideoPlayListener liveVideoPlayListener) {
        this.liveVideoPlayListener = liveVideoPlayListener;
    }

    /**
     * Pause image while playing, play image otherwise; nothing changes before onInit.
     */
    private void refreshPlayPauseView() {
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.live_ic_live_suspend);
            } else {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.live_ic_live_begin);
            }
        }
    }

    private void refreshPlayTimeView(long curTime) {
        cvTvVideoPlayerNowTime.setText(formatVideoDurationTimeSeconds((int) curTime));
        cvTvVideoPlayerTotalTime.setText(formatVideoDurationTimeSeconds((int) totalDuration));
    }

    /**
     * Hours appear only from 3600 seconds up. Example: 59 gives "00:59", 3600 gives "01:00:00".
     */
    private String formatVideoDurationTimeSeconds(int totalSeconds) {
        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        int hour = totalSeconds / 3600;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }
    }

    /**
     * 将播放状态恢复到原始状态
     */
    public void restoreInitialStatus() {
        // totalDuration is kept, so the total-time label still shows the last duration after
        // reset.
        startPlayed = false;
        cvIvVideoPlayerSmallControl.setImageResource(R.drawable.live_ic_live_begin);
        cvSbVideoPlayerProgress.setProgress(0);
        refreshPlayTimeView(0);
    }


    /**
     * Holds the latest drag target until the delayed post runs it on the seek bar's thread.
     */
    private class SeekJob implements Runnable {

        private int seekTarget = 0;

        private void setSeekPercent(int seekPercent) {
            this.seekTarget = seekPercent;
        }

        @Override
        public void run() {
            if (null != videoPlayer) {
                // seekTarget is raw seek bar progress, on the same scale as the duration used for
                // its max, and is passed to seek unchanged.
                videoPlayer.seek(seekTarget);
            }
        }
    }


}
