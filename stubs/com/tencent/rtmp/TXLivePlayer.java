// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), a native live/VOD engine no registry serves: the live stream player.
// With no stream behind it, it keeps the state it is given; a started play reports its first frame (event 2003)
// to the play listener on the main thread, as the engine does once a stream shows, and nothing more.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final Context mContext;
    private TXLivePlayConfig mConfig;
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private String mPlayUrl;
    private boolean mPlaying;
    private boolean mMute;

    public TXLivePlayer(Context context) {
        mContext = context;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    /** Takes the stream address; 0 means accepted. */
    public int startPlay(String playUrl, int playType) {
        mPlayUrl = playUrl;
        mPlaying = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mPlaying && mListener != null) mListener.onPlayEvent(2003, new Bundle());
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlayUrl = null;
        mPlaying = false;
        return 0;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        if (mPlayUrl != null) mPlaying = true;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }
}
