/*
 * Drives the VideoView given to setPlayer through three child views. A play/pause button, a seek
 * bar whose range is the duration in ms, and an mm:ss time label. show makes the bar visible,
 * starts a 500 ms refresh loop and posts hider for the timeout; hide cancels both. While the seek
 * bar is dragged, dragging stops refreshes from moving the thumb and the auto-hide waits until the
 * touch ends.
 */
package com.velvovio.lib.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The bar under a playing video: play/pause, the position on a seek bar, and the time played of
 * the whole. It hides itself a few seconds after it was shown.
 */
public class PlayControlBar extends LinearLayout {
    /**
     * Milliseconds before show() hides the bar again.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    private final ImageView playButton;
    private final SeekBar seekBar;
    private final TextView timeText;
    private VideoView player;
    private OnPlayListener playListener;
    private boolean dragging;

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the Runnable that was posted.
     */
    private final Runnable hider = this::hide;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts itself only while the bar is visible and the video plays, so pausing or
            // hiding ends the loop until show() starts it again.
            if (getVisibility() == VISIBLE && player != null && player.isPlaying()) {
                postDelayed(this, 500);
            }
        }
    };

    /** Told when the user plays or pauses from the bar. */
    public interface OnPlayListener {
        void onClickPlay(boolean isPlaying);
    }

    public PlayControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        seekBar = new SeekBar(context);
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the seek bar all the room the button and label leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        playButton.setOnClickListener(v -> togglePlay());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress from updateProgress also calls this with fromUser false, so only
                // user drags seek.
                if (fromUser && player != null && player.canSeek()) {
                    player.seekTo(progress);
                    updateTime(progress, player.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Keeps the bar from hiding in the middle of a drag.
                removeCallbacks(hider);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // Restarts the default timeout from the moment the finger lifts.
                show();
            }
        });
        setVisibility(GONE);
    }

    /**
     * Called from VideoView.setPlayController, which makes the link both ways.
     */
    void setPlayer(VideoView player) {
        this.player = player;
        updateProgress();
    }

    public void setPlayPauseListener(OnPlayListener listener) {
        this.playListener = listener;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** Shows the bar; it hides again after timeout ms, or stays with 0. */
    public void show(int timeout) {
        setVisibility(VISIBLE);
        updateProgress();
        // Cancelling before reposting leaves a single hider and a single refresh loop, however
        // often show is called.
        removeCallbacks(hider);
        removeCallbacks(progressUpdater);
        post(progressUpdater);
        // A timeout of 0 or less posts no hider, so the bar stays until hide().
        if (timeout > 0) {
            postDelayed(hider, timeout);
        }
    }

    public void hide() {
        removeCallbacks(hider);
        removeCallbacks(progressUpdater);
        setVisibility(GONE);
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            // When pausing is switched off, a tap on a playing video does nothing. No state
            // change, no listener call, no new timeout.
            if (!player.canPause()) {
                return;
            }
            player.pause();
        } else {
            player.start();
        }
        updateProgress();
        if (playListener != null) {
            playListener.onClickPlay(player.isPlaying());
        }
        // Each successful toggle restarts the bar's timeout.
        show();
    }

    void updateProgress() {
        // Skipped during a drag so the thumb isn't pulled back to the playing position under the
        // finger.
        if (player == null || dragging) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // A negative duration is clamped to 0 for the seek bar's max.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        seekBar.setEnabled(player.canSeek());
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        updateTime(position, duration);
    }

    private void updateTime(int position, int duration) {
        timeText.setText(format(position) + "/" + format(duration));
    }

    private static String format(int millis) {
        // Example: 125400 ms gives 125 s, shown as 02:05. Minutes don't wrap to hours, so 3725000
        // ms shows 62:05, and negative values show 00:00.
        int seconds = Math.max(0, millis / 1000);
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
