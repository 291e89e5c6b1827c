// Stand-in for the Aliyun VOD player and upload SDKs (com.aliyun, com.alibaba.sdk.android.vod), which
// no registry serves: the player view. With no decoder or
// network behind it, it keeps its source and listeners, plays nothing and reports no events.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Keeps its source, loop flag and listeners but plays nothing, and no listener is ever called,
 * unlike the Aliyun player, which plays the source and reports its events.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private Object source;
    private boolean circlePlay;
    private boolean titleBarCanShow = true;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnStoppedListener onStoppedListener;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;
    private IAliyunVodPlayer.OnChangeQualityListener onChangeQualityListener;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
    }

    public void enableNativeLog() {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }

    public void setVidSts(AliyunVidSts vidSts) {
        source = vidSts;
    }

    public void setLocalSource(AliyunLocalSource localSource) {
        source = localSource;
    }

    public void start() {
    }

    public void seekTo(int position) {
    }

    /**
     * Always 0 here, where the Aliyun player returns the current playback position.
     */
    public int getCurrentPosition() {
        return 0;
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        source = null;
    }
}
