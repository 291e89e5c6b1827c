/*
 * Drives a MediaPlayerControl that VideoView hands in through setPlayer. Taps and seek drags call
 * into the player. Two tasks are posted on the view: a repeating progress refresh and a delayed
 * hide. show restarts both, and hide cancels both, so the bar never runs stale timers while it is
 * gone.
 */
package com.welrerio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrerio.video.R;

import java.util.Locale;

/**
 * The bar under a video: play/pause, the played time, a seek bar and the length. It hides itself
 * a while after it is shown.
 */
public class PlayControlBar extends LinearLayout {

    public interface OnPlayListener {
        void onClickPlay(boolean isPlaying);
    }

    /**
     * Auto-hide delay in milliseconds used by show() with no argument.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    /**
     * Null until setPlayer runs; every method that uses the player returns early or skips its work
     * while it is null.
     */
    private MediaController.MediaPlayerControl player;
    private OnPlayListener playListener;
    private final ImageView playPause;
    private final TextView currentTime;
    private final TextView totalTime;
    private final SeekBar seekBar;

    /**
     * Posted by show and removed by hide. A stored reference is needed so that removeCallbacks can
     * find the same Runnable.
     */
    private final Runnable hideTask = this::hide;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (getVisibility() == VISIBLE && player != null && player.isPlaying()) {
                // Reschedules itself every 500 ms only while the bar is visible and the video
                // plays. A pause or hide stops the loop until the next show.
                postDelayed(this, 500);
            }
        }
    };

    public PlayControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.vd_view_play_control_bar, this);
        playPause = findViewById(R.id.vd_play_pause);
        currentTime = findViewById(R.id.vd_current_time);
        totalTime = findViewById(R.id.vd_total_time);
        seekBar = findViewById(R.id.vd_seek_bar);
        playPause.setOnClickListener(v -> togglePlay());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // Maps the bar position to milliseconds. For example, a duration of 120000,
                    // progress 500 and max 1000 give 60000. The long cast keeps duration ×
                    // progress from overflowing int.
                    player.seekTo((int) ((long) player.getDuration() * progress / bar.getMax()));
                    currentTime.setText(format(player.getCurrentPosition()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Stops the auto-hide while the thumb is dragged.
                removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Restarts the full timeout once the drag ends.
                show();
            }
        });
    }

    /**
     * Package-private: VideoView.setPlayController calls it with itself as the player.
     */
    void setPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    void setSeekEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public void setPlayPauseListener(OnPlayListener listener) {
        this.playListener = listener;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the bar; it hides again after timeout ms, never for 0.
     */
    public void show(int timeout) {
        setVisibility(VISIBLE);
        // Both tasks are removed before posting, so repeated show calls never stack duplicate
        // timers.
        removeCallbacks(hideTask);
        removeCallbacks(progressTask);
        post(progressTask);
        if (timeout > 0) {
            postDelayed(hideTask, timeout);
        }
    }

    public void hide() {
        removeCallbacks(hideTask);
        removeCallbacks(progressTask);
        setVisibility(GONE);
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            // When pausing is not allowed, a tap on a playing video is ignored. The icon, timer
            // and listener are then left unchanged.
            if (!player.canPause()) {
                return;
            }
            player.pause();
        } else {
            player.start();
        }
        // Refreshes the icon and time at once instead of waiting for the next progress tick.
        updateProgress();
        show();
        if (playListener != null) {
            playListener.onClickPlay(player.isPlaying());
        }
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        playPause.setImageResource(player.isPlaying() ? R.drawable.vd_ic_pause : R.drawable.vd_ic_play);
        // An unknown duration (zero or negative) puts the bar at 0 instead of dividing by it.
        seekBar.setProgress(duration > 0 ? (int) ((long) seekBar.getMax() * position / duration) : 0);
        currentTime.setText(format(position));
        // A negative duration shows as 00:00.
        totalTime.setText(format(Math.max(duration, 0)));
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped into hours: 3700000 ms gives 3700 s, which shows as "61:40".
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
