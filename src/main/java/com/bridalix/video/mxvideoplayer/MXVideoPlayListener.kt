/*
 * Callbacks a player raises back to its owner: start, progress with played, buffered and total
 * seconds, failure and extension events with an integer code and extras map, finish, and buffering
 * start and end. Each callback passes in the player that raised it.
 */
package com.bridalix.video.mxvideoplayer

interface MXVideoPlayListener {

    /**
     * 播放开始
     */
    fun onPlayStart(player: IMXVideoPlayer)

    /**
     * 播放时间进度回调
     */
    fun onPlayProgress(player: IMXVideoPlayer, playedSeconds: Int, bufferedSeconds: Int, totalSeconds: Int)

    /**
     * 播放失败
     */
    fun onPlayFailure(player: IMXVideoPlayer, event: Int, extras: Map<String, Any>)

    /**
     * 播放结束
     */
    fun onPlayFinish(player: IMXVideoPlayer)

    /**
     * 播放加载缓冲开始
     */
    fun onPlayBufferingStart(player: IMXVideoPlayer)

    /**
     * 播放加载缓冲结束
     */
    fun onPlayBufferingFinish(player: IMXVideoPlayer)

    /**
     * 播放过程中的扩展事件
     */
    fun onPlayEvent(player: IMXVideoPlayer, event: Int, extras: Map<String, Any>)
}
