/*
 * Callback contract for video playback events: start, progress, pause, completion and release,
 * plus a playing-state hook that defaults to doing nothing.
 */
package com.lorranor.business.live.replay.view;

/**
 * 视频播放监听器
 */
public interface LiveVideoPlayListener {
    void onVideoStarted();

    void onProgressChanged(int progress);

    /**
     * 默认空实现
     */
    default void onPlayingChanged(boolean playing) {

    }

    void onVideoPaused();

    void onVideoCompleted();

    void onVideoReleased();
}
