/*
 * Extends the platform VideoView and adds switches that narrow its pause and seek checks. Its own
 * prepared listener runs on each prepare. It applies the repeat flag as MediaPlayer looping and
 * refreshes an attached PlayControlBar. Then it forwards to the listener a caller gave to
 * setOnPreparedListener. PlayControlBar reads canPause and canSeek to decide what a tap or drag
 * may do.
 */
package com.velvovio.lib.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The platform VideoView with its control bar, looping, and switches for pausing and seeking.
 */
public class VideoView extends android.widget.VideoView {
    private PlayControlBar controlBar;
    private boolean canPause = true;
    private boolean canSeek = true;
    private boolean repeat;
    private boolean canFullScreen;
    private MediaPlayer.OnPreparedListener preparedListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered with super once; the override below only stores the caller's listener, so
        // this one is never replaced.
        super.setOnPreparedListener(mp -> {
            // Looping is read at prepare time, so setRepeat called after preparation has no effect
            // until the next prepare.
            mp.setLooping(repeat);
            if (controlBar != null) {
                controlBar.updateProgress();
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
    }

    public void setPlayController(PlayControlBar controlBar) {
        this.controlBar = controlBar;
        // The bar gets this player and refreshes right away.
        controlBar.setPlayer(this);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setCanPause(boolean canPause) {
        this.canPause = canPause;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /** Whether the player may go full screen; kept for the caller, this view does not resize. */
    public void setCanFullScreen(boolean canFullScreen) {
        this.canFullScreen = canFullScreen;
    }

    @Override
    public boolean canPause() {
        // Both this switch and the platform must allow pausing.
        return canPause && super.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return canSeek && super.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return canSeek && super.canSeekForward();
    }

    /**
     * The bare switch for PlayControlBar, without the platform's seek checks.
     */
    boolean canSeek() {
        return canSeek;
    }

    /** Pauses; with animOut the control bar slides away too. */
    public void pause(boolean animOut) {
        // With a bar attached, animOut true hides it; false keeps it shown and refreshes its icon
        // and position.
        pause();
        if (controlBar != null) {
            if (animOut) {
                controlBar.hide();
            } else {
                controlBar.updateProgress();
            }
        }
    }
}
