/*
 * Runnable that seeks a playing player to seekTarget, or otherwise starts path with seekTarget as
 * the pending start position.
 */
package com.bridalix.video.mxvideoplayer

/**
 * 视频跳转任务封装
 *
 */
class MXVideoSeekJob(private val path: String?, private val player: IMXVideoPlayer) : Runnable {

    /**
     * Starts at 0, so running the job before setSeekTarget targets position 0.
     */
    private var seekTarget = 0

    fun setSeekTarget(seekTarget: Int) {
        this.seekTarget = seekTarget
    }

    override fun run() {
        if (player.isPlaying()) {
            player.seek(seekTarget)
        } else {
            player.play(path, seekTarget)
        }
    }
}
