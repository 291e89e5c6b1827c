/*
 * Runnable that jumps to a stored position: a player that is playing seeks, and otherwise playback
 * starts from path at that position.
 */
package app.component.video.mxvideoplayer

class MXVideoSeekJob(private val path: String?, private val player: IMXVideoPlayer) : Runnable {

    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun run() {
        if (player.isPlaying()) {
            player.seek(position)
        } else {
            player.playFrom(path, position)
        }
    }
}
