/*
 * Wraps a VideoPlayer in a layout with a cover image, a loading spinner, a big play button, a
 * small play/pause toggle, two time labels and a seek bar read on a 0–1000 scale, and keeps these
 * views in step with playback. onInit must run first, because it creates the main-thread Handler,
 * finds the views and wires the player's controller and listener callbacks. While the player
 * reports playing, a self-repeating MSG_TIME_PROGRESS message refreshes the position, the buffer
 * and the time labels every 200 ms. Seek-bar drags pause that loop and map the bar position back
 * to a time. Playback events update this view's own state, then go on to an optional outside
 * VideoPlayListener.
 */
package app.component.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pili.pldroid.player.IMediaController;

public class VideoPlayerSimpleView extends ConstraintLayout {

    private ImageView              cvIvVideoPlayerCover;
    private ProgressBar            cvPbVideoPlayerLoading;
    private ImageView              cvIvVideoPlayerBigPlay;
    private ImageView              cvIvVideoPlayerSmallControl;
    private TextView               cvTvVideoPlayerNowTime;
    private TextView               cvTvVideoPlayerTotalTime;
    private SeekBar                cvSbVideoPlayerProgress;
    private VideoPlayer            videoPlayer;
    //即时播放，即拖动SeekBar即播放
    private boolean                instantSeeking             = false;
    /**
     * Cleared when buffering starts and set when it ends; the delayed check in
     * refreshPlayProgressViews uses it to fill the buffer bar when no percentage is reported.
     */
    private boolean                videoBufferFinish          = false;
    /**
     * Reported to the player through the controller's isShowing; onShow, onHide and onDestroy set
     * it.
     */
    private boolean                showing                    = true;
    /**
     * True from an instant-seek drag step until its delayed MSG_INSTANT_SEEK runs; meanwhile
     * refreshPlayProgressViews returns 0 without touching the views, so the bar is not pulled back
     * to the old position in between.
     */
    private boolean                seekBarDragCantRefreshProgress = false;
    private AudioManager           audioManager;
    /**
     * Main-looper handler that carries the progress loop, the delayed seeks and the delayed buffer
     * checks; it is null until onInit runs and again after onDestroy.
     */
    private Handler mainHandler;

    public VideoPlayerSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cv_video_player_view, this);
    }


    public void onShow() {
        showing = true;
    }

    /**
     * Pauses playback and redraws the buttons for the paused state.
     */
    public void onHide() {
        showing = false;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        refreshPlayPauseView();
    }

    /**
     * Drops every pending progress, seek and buffer message before the player is destroyed, so
     * none of them reaches the views afterwards.
     */
    public void onDestroy() {
        showing = false;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (videoPlayer != null) {
            videoPlayer.destroy();
        }
    }


    public void onInit(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleMainHandlerMessage(msg);
            }
        };
        videoPlayer = findViewById(R.id.cvVideoPlayer);
        cvIvVideoPlayerCover = findViewById(R.id.cvIvVideoPlayerCover);
        cvPbVideoPlayerLoading = findViewById(R.id.cvPbVideoPlayerLoading);
        cvIvVideoPlayerBigPlay = findViewById(R.id.cvIvVideoPlayerBigPlay);
        cvIvVideoPlayerSmallControl = findViewById(R.id.cvIvVideoPlayerSmallControl);
        cvTvVideoPlayerNowTime = findViewById(R.id.cvTvVideoPlayerNowTime);
        cvTvVideoPlayerTotalTime = findViewById(R.id.cvTvVideoPlayerTotalTime);
        cvSbVideoPlayerProgress = findViewById(R.id.cvSbVideoPlayerProgress);
        // setMediaPlayer stores the control that the seek bar, the toggle button and the progress
        // loop read; show restarts the progress loop; the anchor, enable and hide calls do
        // nothing.
        videoPlayer.init(context, new IMediaController() {
            @Override
            public void setMediaPlayer(MediaPlayerControl player) {
                playerControl = player;
                refreshPlayPauseView();
            }

            @Override
            public void setAnchorView(View view) {
            }

            @Override
            public void show() {
                show(0);
            }

            public void show(int timeout) {
                refreshPlayPauseView();
                // Removing first keeps a single progress chain running instead of stacking a
                // second 200 ms chain.
                mainHandler.removeMessages(MSG_TIME_PROGRESS);
                mainHandler.sendEmptyMessage(MSG_TIME_PROGRESS);
            }

            @Override
            public void setEnabled(boolean enabled) {

            }

            @Override
            public boolean isShowing() {
                return showing;
            }

            @Override
            public void hide() {
            }
        });
        // Each callback updates this view's own state first where it has any, then forwards to the
        // outer listener if one is set.
        videoPlayer.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onVideoBufferingStart() {
                videoBufferFinish = false;
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoBufferingStart();
                }
            }

            @Override
            public void onVideoBufferingEnd() {
                videoBufferFinish = true;
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoBufferingEnd();
                }
            }

            @Override
            public void onVideoStartPlaying() {
                // Marks that real playback began, which lets pause act and stops play from showing
                // the spinner; the cover is hidden at this point.
                startPlayed = true;
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoStartPlaying();
                }
                getCoverView().setVisibility(View.GONE);
            }

            @Override
            public void onVideoBuffering(int percent) {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoBuffering(percent);
                }
            }

            @Override
            public void onVideoPlayError(int errorCode) {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayError(errorCode);
                }

            }

            @Override
            public void onVideoPlayComplete() {
                // Completion resets the buttons, the seek bar and the time labels to the start
                // state before the outer listener hears of it.
                restoreInitialStatus();
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayComplete();
                }
            }

        });

        // The loading spinner is handed to the player as its buffering indicator;
        // refreshPlayPauseView reads its visibility to decide on the big play button.
        videoPlayer.setBufferingIndicator(cvPbVideoPlayerLoading);

        // Both buttons ignore a tap that VideoUtils.isFastDoubleClick flags; the small one toggles
        // by the control's playing state and does nothing before setMediaPlayer has run.
        cvIvVideoPlayerBigPlay.setOnClickListener(v -> {
            if (VideoUtils.isFastDoubleClick()) {
                return;
            }
            play();
        });
        cvIvVideoPlayerSmallControl.setOnClickListener(v -> {
            if (VideoUtils.isFastDoubleClick()) {
                return;
            }
            if (playerControl != null) {
                if (playerControl.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        cvSbVideoPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates made by the progress loop arrive here too and are skipped; only user
                // drags move the time label or seek.
                if (!fromUser) {
                    return;
                }
                // Maps the bar position to a time: with totalDuration 90000 and progress 250, seek
                // is 90000 × 250 / 1000 = 22500. The product is computed in float and truncated.
                long seek = (long) ((totalDuration * (float) progress) / 1000);
                refreshPlayTimeView(seek);
                // With instant seeking, every change queues its own seek 200 ms later; earlier
                // queued seeks are not removed, so all of them run in order.
                if (instantSeeking) {
                    mainHandler.removeMessages(MSG_TIME_PROGRESS);
                    Message msg = mainHandler.obtainMessage(MSG_INSTANT_SEEK);
                    msg.obj = seek;
                    mainHandler.sendMessageDelayed(msg, 200);
                    seekBarDragCantRefreshProgress = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarDragging = true;
                // Stopping the loop keeps it from moving the thumb while the user holds it.
                mainHandler.removeMessages(MSG_TIME_PROGRESS);
                if (instantSeeking) {
                    // Sound is muted while scrubbing. onStopTrackingTouch unmutes it again.
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Without instant seeking the player seeks only once, on release, to the released
                // position; instant seeking already sent its seeks during the drag.
                if (!instantSeeking && playerControl != null) {
                    playerControl.seekTo((long) ((totalDuration * (float) seekBar.getProgress()) / 1000));
                }
                mainHandler.removeMessages(MSG_TIME_PROGRESS);
                if (instantSeeking) {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                }
                seekBarDragging = false;
                // The loop restarts only after 500 ms, so the first read after release comes well
                // after the seek was sent.
                mainHandler.sendEmptyMessageDelayed(MSG_TIME_PROGRESS, 500);
            }

        });
    }

    @Nullable
    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public final void setVideoPath(String videoPath) {
        if (videoPlayer != null) {
            videoPlayer.setVideoPath(videoPath);
        }
    }


    public void play() {
        // Starts the player only if it is not already playing, and then kicks the progress loop at
        // once.
        if (videoPlayer != null && !videoPlayer.isPlaying()) {
            videoPlayer.play();
            mainHandler.removeMessages(MSG_TIME_PROGRESS);
            mainHandler.sendEmptyMessage(MSG_TIME_PROGRESS);
        }
        // Before the first onVideoStartPlaying the spinner is shown, so refreshPlayPauseView keeps
        // the big play button hidden.
        if (!startPlayed) {
            cvPbVideoPlayerLoading.setVisibility(View.VISIBLE);
        }
        refreshPlayPauseView();
    }

    public void pause() {
        // Ignored until playback has actually started, and again once completion has reset
        // startPlayed.
        if (!startPlayed) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        refreshPlayPauseView();
    }

    private static final int MSG_TIME_PROGRESS  = 1;
    private static final int MSG_INSTANT_SEEK   = 2;

    /**
     * Duration cached by each progress refresh and used to turn a bar position into a time; it is
     * 0 until the first refresh, so earlier drags map to 0.
     */
    private long totalDuration;
    private boolean startPlayed = false;
    /**
     * True while the user holds the seek bar thumb; while it is set the progress loop does not
     * reschedule itself.
     */
    private boolean seekBarDragging;
    @Nullable
    private IMediaController.MediaPlayerControl playerControl;
    private VideoPlayListener                   videoPlayListener;

    public ImageView getCoverView() {
        return cvIvVideoPlayerCover;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /**
     * MSG_TIME_PROGRESS reschedules itself every 200 ms only while a control exists, it reports
     * playing, a refresh succeeds and no drag is in progress; any failed condition ends the chain
     * until play, show or a drag release sends a new message. MSG_INSTANT_SEEK performs one queued
     * seek and lets refreshes update the views again.
     */
    private void handleMainHandlerMessage(Message msg) {
        long pos;
        switch (msg.what) {
            case MSG_TIME_PROGRESS:
                if (playerControl == null || !playerControl.isPlaying()) {
                    return;
                }
                pos = refreshPlayProgressViews();
                if (pos == -1) {
                    return;
                }
                if (!seekBarDragging) {
                    Message message = mainHandler.obtainMessage(MSG_TIME_PROGRESS);
                    mainHandler.sendMessageDelayed(message, 200);
                    refreshPlayPauseView();
                }
                break;
            case MSG_INSTANT_SEEK:
                if (playerControl != null) {
                    playerControl.seekTo((Long) msg.obj);
                }
                seekBarDragCantRefreshProgress = false;
                break;
        }
    }

    /**
     * 刷新播放暂停按钮图标
     */
    private void refreshPlayPauseView() {
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.cv_video_small_pause);
                cvIvVideoPlayerBigPlay.setVisibility(View.GONE);
            } else {
                cvIvVideoPlayerSmallControl.setImageResource(R.drawable.cv_video_small_play);
                if (cvPbVideoPlayerLoading.getVisibility() == View.VISIBLE) {
                    //loading 时的暂停不显示大播放按钮
                    cvIvVideoPlayerBigPlay.setVisibility(View.GONE);
                } else {
                    cvIvVideoPlayerBigPlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * @return 视频播放进度，如果当前不可用，则返回-1
     */
    private long refreshPlayProgressViews() {
        // Returns -1, which stops the loop, when there is no control or a drag is active; 0 while
        // an instant seek is pending; otherwise the current position, after updating the bar, the
        // buffer and the labels.
        if (playerControl != null && !seekBarDragging) {
            if (seekBarDragCantRefreshProgress) {
                return 0;
            }
            long pos = playerControl.getCurrentPosition();
            long duration = playerControl.getDuration();
            if (duration > 0) {
                // Position over duration, scaled to 1000: 30000 of 120000 gives 0.25 and progress
                // 250. A zero or negative duration leaves the bar where it is.
                final float progress = pos / (float) duration;
                cvSbVideoPlayerProgress.setProgress((int) (1000 * progress));
            }
            int percent = playerControl.getBufferPercentage();
            // Each refresh that sees 0% posts its own 500 ms check; a nonzero percentage maps
            // straight across, so 45% becomes secondary progress 450.
            if (percent == 0) {
                mainHandler.postDelayed(() -> {
                    //缓冲已结束但仍取不到缓冲进度时，将缓冲进度填满
                    if (videoBufferFinish) {
                        if (playerControl.getBufferPercentage() == 0) {
                            cvSbVideoPlayerProgress.setSecondaryProgress(1000);
                        }
                    }
                }, 500);
            } else {
                cvSbVideoPlayerProgress.setSecondaryProgress(percent * 10);
            }
            // Stored even when the duration is 0 or negative, so the total label and the next seek
            // mapping use this latest value.
            totalDuration = duration;
            refreshPlayTimeView(pos);
            return pos;
        }
        return -1;
    }


    private void refreshPlayTimeView(long pos) {
        cvTvVideoPlayerNowTime.setText(VideoUtils.formatVideoDurationTime(pos));
        cvTvVideoPlayerTotalTime.setText(VideoUtils.formatVideoDurationTime(totalDuration));
    }

    /**
     * 复原播放器为初始状态
     */
    public void restoreInitialStatus() {
        // Clearing startPlayed turns pause into a no-op and makes the next play show the spinner;
        // the secondary buffer progress is left unchanged.
        startPlayed = false;
        cvIvVideoPlayerSmallControl.setImageResource(R.drawable.cv_video_small_play);
        cvIvVideoPlayerBigPlay.setVisibility(View.VISIBLE);
        cvSbVideoPlayerProgress.setProgress(0);
        refreshPlayTimeView(0);
    }

}
