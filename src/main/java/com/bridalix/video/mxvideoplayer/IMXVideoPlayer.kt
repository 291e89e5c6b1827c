/*
 * Playback contract that players implement: preload a path, play from a second offset, seek in
 * seconds, pause, resume, stop, destroy, query state and attach one listener.
 */
package com.bridalix.video.mxvideoplayer

interface IMXVideoPlayer {

    fun preloading(videoPath: String?)

    fun play(videoPath: String?, targetSeconds: Int)

    fun play(videoPath: String?)

    fun seek(seekToSeconds: Int)

    fun resume()

    fun pause()

    fun stop()

    fun destroy()

    fun isPlaying(): Boolean

    fun setPlayerListener(listener: MXVideoPlayListener?)
}
