/*
 * A TXCloudVideoView that is itself the player: construction creates one MXVideoPlayerCore bound
 * to this view, and every IMXVideoPlayer call, plus mute, loop and rate, is forwarded to it. Each
 * forward is null-safe on core, so a call with no core set does nothing.
 */
package com.bridalix.video.mxvideoplayer

import android.content.Context
import android.util.AttributeSet
import com.tencent.rtmp.ui.TXCloudVideoView

class MXVideoPlayer constructor(context: Context?, attributeSet: AttributeSet?) : TXCloudVideoView(context, attributeSet), IMXVideoPlayer {

    private var core: MXVideoPlayerCore? = null

    private fun initPlayerCore() {
        core = MXVideoPlayerCore(context)
        core?.bindVideoView(this)
    }

    override fun setPlayerListener(listener: MXVideoPlayListener?) {
        core?.setPlayerListener(listener)
    }

    override fun preloading(videoPath: String?) {
        core?.preloading(videoPath)
    }

    override fun play(videoPath: String?, targetSeconds: Int) {
        core?.play(videoPath, targetSeconds)
    }

    override fun play(videoPath: String?) {
        core?.play(videoPath)
    }

    override fun seek(seekToSeconds: Int) {
        core?.seek(seekToSeconds)
    }

    override fun resume() {
        core?.resume()
    }

    override fun pause() {
        core?.pause()
    }

    fun setMute(mute: Boolean) {
        core?.setMute(mute)
    }

    override fun stop() {
        core?.stop()
    }

    override fun destroy() {
        core?.destroy()
    }

    override fun isPlaying(): Boolean {
        // With no core this reports not playing rather than throwing.
        return core?.isPlaying() ?: false
    }

    fun setLoop(loopingPlay: Boolean) {
        core?.setLoop(loopingPlay)
    }

    fun setRate(rate: Float) {
        core?.setRate(rate)
    }

    /**
     * This init block follows the core declaration, so it runs after core's null initializer;
     * placed above it, the created core would be reset to null.
     */
    init {
        initPlayerCore()
    }
}
