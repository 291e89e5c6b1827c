package com.welrerio.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The platform video view with the player's options: a control bar, whether it may pause, seek
 * or repeat, and whether a paused video goes on by itself when the view is shown again.
 */
public class VideoView extends android.widget.VideoView {

    private PlayControlBar controlBar;
    private boolean canPause = true;
    private boolean canSeek = true;
    private boolean repeat;
    private boolean canFullScreen;
    private boolean resumeWhenShown;
    private MediaPlayer.OnPreparedListener preparedListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(mp -> {
            mp.setLooping(repeat);
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setPlayController(PlayControlBar controlBar) {
        this.controlBar = controlBar;
        controlBar.setPlayer(this);
        controlBar.setSeekEnabled(canSeek);
    }

    public void setCanPause(boolean canPause) {
        this.canPause = canPause;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
        if (controlBar != null) {
            controlBar.setSeekEnabled(canSeek);
        }
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setCanFullScreen(boolean canFullScreen) {
        this.canFullScreen = canFullScreen;
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeek;
    }

    @Override
    public boolean canSeekForward() {
        return canSeek;
    }

    /**
     * Pauses; with autoPlay the video goes on once the view is shown again.
     */
    public void pause(boolean autoPlay) {
        resumeWhenShown = autoPlay && isPlaying();
        pause();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && resumeWhenShown) {
            resumeWhenShown = false;
            start();
        }
    }
}
