// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), a native live/VOD engine no registry serves: the VOD player. With no
// decoder or network behind it, it keeps the state it is given (source, playing, paused, rate)
// and reports no events.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.liteav.txcvodplayer.TextureRenderView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Playback time moves only when startPlay, stopPlay or seek set it, so it stays put while the stub
 * reports playing; the SDK's position follows the video as it plays.
 */
public class TXVodPlayer {
    protected final Context mContext;
    private Object mPlayerView;
    private int mRenderMode;
    private boolean mHardwareDecode;
    private TXVodPlayConfig mConfig;
    private ITXVodPlayListener mListener;
    private boolean mAutoPlay = true;
    private String mPlayUrl;
    private boolean mPlaying;
    private float mRate = 1f;
    private float mPosition;
    private boolean mLoop;

    public TXVodPlayer(Context context) {
        mContext = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setPlayerView(TextureRenderView view) {
        mPlayerView = view;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return enable;
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /** Takes the source; 0 means accepted. */
    public int startPlay(String playUrl) {
        mPlayUrl = playUrl;
        mPosition = 0;
        mPlaying = mAutoPlay;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPlayUrl = null;
        mPosition = 0;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        if (mPlayUrl != null) mPlaying = true;
    }

    public void seek(int time) {
        if (mPlayUrl != null) mPosition = Math.max(0, time);
    }

    public void setRate(float rate) {
        mRate = rate;
    }

    /**
     * The mute flag is ignored here, while the SDK's player silences its audio.
     */
    public void setMute(boolean mute) {
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public float getCurrentPlaybackTime() {
        return mPosition;
    }
}
