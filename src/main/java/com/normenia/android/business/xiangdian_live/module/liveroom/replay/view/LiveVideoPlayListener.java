/*
 * Callbacks through which the replay player reports start, buffering, completion and errors to its
 * owner; onVideoFull has an empty default.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.replay.view;

public interface LiveVideoPlayListener {
    /**
     * 视频播放出错时回调
     */
    void onVideoPlayError(int code);

    /**
     * 视频全屏时回调
     */
    default void onVideoFull(boolean full){

    }

    /**
     * 缓冲开始的时候回调
     */
    void onVideoBufferingStart();

    /**
     * 缓冲结束的时候回调
     */
    void onVideoBufferingEnd();

    /**
     * 视频播放完成回调
     */
    void onVideoPlayComplete();

    void onVideoStartPlaying();

}
