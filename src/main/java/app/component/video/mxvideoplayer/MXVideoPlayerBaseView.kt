/*
 * Base layout for a video player screen. Subclasses supply the views, the host context and an
 * IMXVideoPlayer, then call setupViews to wire the click and drag listeners and to register this
 * view as the player's listener. User actions go through play, pausePlay, resumePlay and a delayed
 * seek job. Player callbacks come back through the MXVideoPlayListener methods, update the views,
 * and are then passed on to extraPlayListener. The playStarted flag is set by play and cleared by
 * reset, and it decides whether a tap resumes playback or starts it from zero.
 */
package app.component.video.mxvideoplayer

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import app.component.video.R
import app.component.video.VideoUtils

import com.didiglobal.booster.instrument.ShadowToast

abstract class MXVideoPlayerBaseView(
    context: Context
) : ConstraintLayout(context), MXVideoPlayListener {

    /**
     * Stays true from play() until reset(). pausePlay and resumePlay do nothing while it is false.
     */
    protected var playStarted: Boolean = false
    private var audioManager: AudioManager? = null

    var videoPath: String? = null

    /**
     * Any of these views may be null, and every update simply skips a missing one.
     */
    abstract val seekBar: SeekBar?

    abstract val playButton: ImageView?

    abstract val currentTimeView: TextView?

    abstract val durationView: TextView?

    abstract val coverView: View?

    abstract val loadingView: View?

    abstract val thumbView: ImageView?

    var extraPlayListener: MXVideoPlayListener? = null

    /**
     * Read by setupViews and by the click handlers, so a subclass must have it ready before
     * calling setupViews.
     */
    abstract val player: IMXVideoPlayer

    /**
     * Created on the first drag and then reused, so at most one seek is pending at a time.
     */
    private var seekJob: MXVideoSeekJob? = null

    open fun onReset() {}

    open fun release() {
        player.destroy()
    }

    /**
     * The seek bar stays disabled until updateProgress sees a duration above zero.
     */
    open fun setupViews() {
        seekBar?.isEnabled = false
        player.setPlayerListener(this)
        coverView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (VideoUtils.isFastClick()) return
                // A tap on the cover never pauses. It resumes a video that has already started, or
                // else starts one from zero.
                if (player.isPlaying()) return
                if (playStarted) {
                    resumePlay()
                    return
                }
                play()
            }
        })
        playButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (VideoUtils.isFastClick()) return
                // The play button toggles: it pauses while playing, and otherwise resumes or
                // starts playback as the cover does.
                if (player.isPlaying()) {
                    pausePlay()
                    return
                }
                if (playStarted) {
                    resumePlay()
                } else {
                    play()
                }
            }
        })
        // hostContext must be usable here, as it is for the toast in showError.
        audioManager = hostContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips changes made by updateProgress, so normal playback progress never triggers
                // a seek.
                if (!fromUser) {
                    return
                }
                if (!player.isPlaying() && !playStarted) {
                    // Dragging before playback has started begins playing at the dragged position.
                    // The pending seek job then follows later moves.
                    play(progress)
                }

                // 拖动时延迟执行跳转，只保留最后一次
                if (seekJob != null) {
                    // Cancels the pending jump. For example, moves at 0, 100 and 200 ms produce a
                    // single seek to the last position, 150 ms after the last move.
                    bar.removeCallbacks(seekJob)
                }
                if (seekJob == null) {
                    seekJob = MXVideoSeekJob(videoPath, player)
                }
                // The dragged value goes straight to playFrom and to the seek job, so the bar's
                // range, which comes from onProgress durations, must be in the same unit as their
                // seconds.
                seekJob?.setPosition(progress)
                bar.postDelayed(seekJob, 150)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                // The music stream stays muted for the whole drag and is unmuted when the finger
                // lifts.
                audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
        })
    }

    open fun showError() {
        // Passing true sets the bar's range to zero, so the bar stays disabled after a failed
        // load.
        reset(true)
        ShadowToast.show(Toast.makeText(hostContext, hostContext.getString(R.string.cv_video_play_error), Toast.LENGTH_LONG))
    }

    open fun pausePlay() {
        if (playStarted) {
            player.pause()
            refreshPlayStatusView()
        }
    }

    @JvmOverloads
    open fun play(position: Int = 0) {
        // If the player is already playing, playFrom is skipped, but the view still marks playback
        // as started.
        if (!player.isPlaying()) {
            player.playFrom(videoPath, position)
        }
        playStarted = true
        // With true, the loading view is shown instead of the cover until a later callback
        // refreshes the views.
        refreshPlayStatusView(true)
    }

    open fun prepare() {
        player.prepare(videoPath)
    }

    /**
     * Each callback below updates the views first and then forwards the same arguments to
     * extraPlayListener.
     */
    override fun onError(player: IMXVideoPlayer, code: Int, map: Map<String, Any>) {
        showError()
        extraPlayListener?.onError(player, code, map)
    }

    override fun onEvent(player: IMXVideoPlayer, code: Int, map: Map<String, Any>) {
        handleEvent(code, map)
        extraPlayListener?.onEvent(player, code, map)
    }

    override fun onPlayBegin(player: IMXVideoPlayer) {
        refreshPlayStatusView()
        extraPlayListener?.onPlayBegin(player)
    }

    override fun onLoadingEnd(player: IMXVideoPlayer) {
        updateCover(false)
        extraPlayListener?.onLoadingEnd(player)
    }

    open fun updateCover(isLoading: Boolean) {
        // The loading view appears only after play has been requested. Otherwise it is just hidden
        // and the cover is left as it is.
        if (isLoading && playStarted) {
            coverView?.visibility = GONE
            loadingView?.visibility = VISIBLE
        } else {
            loadingView?.visibility = GONE
        }
    }

    open fun updateProgress(progress: Int, playable: Int, duration: Int) {
        seekBar?.apply {
            val currentMax = this.max
            // A negative argument leaves that part unchanged. Example: duration 120 and progress
            // 30 set max to 120 and progress to 30 and enable the bar, while duration 0 disables
            // it.
            if (currentMax != duration && duration >= 0) {
                this.max = duration
            }
            if (progress >= 0) {
                this.progress = progress
            }
            if (playable >= 0) {
                this.secondaryProgress = playable
            }
            this.isEnabled = this.max > 0
        }

        if (progress >= 0) {
            currentTimeView?.text = VideoUtils.formatTime(progress)
        }

        if (duration >= 0) {
            durationView?.text = VideoUtils.formatTime(duration)
        }
    }

    open fun refreshPlayStatusView(isCurrentPlayer: Boolean = false) {
        if (player.isPlaying()) {
            loadingView?.visibility = GONE
            thumbView?.visibility = GONE
            playButton?.setImageResource(R.drawable.cv_video_small_pause)
            coverView?.visibility = GONE
        } else {
            playButton?.setImageResource(R.drawable.cv_video_small_play)
            coverView?.visibility = VISIBLE
            loadingView?.visibility = GONE
        }

        // This check runs after either branch, so a started player that is not yet playing shows
        // the loading view instead of the cover.
        if (isCurrentPlayer && playStarted) {
            coverView?.visibility = GONE
            loadingView?.visibility = VISIBLE
        }
    }

    override fun onPlayEnd(player: IMXVideoPlayer) {
        reset(false)
        extraPlayListener?.onPlayEnd(player)
    }

    open fun reset(isLoadFailed: Boolean) {
        playStarted = false

        // The player is stopped before onReset runs, so subclass cleanup sees a stopped player.
        player.stop()
        onReset()

        playButton?.setImageResource(R.drawable.cv_video_small_play)
        coverView?.visibility = VISIBLE
        loadingView?.visibility = GONE

        seekBar?.progress = 0
        // reset(false) passes -1 to keep max and secondary progress. reset(true) sets both to 0,
        // which disables the bar and shows a zero duration.
        updateProgress(0, if (isLoadFailed) 0 else -1, if (isLoadFailed) 0 else -1)

    }

    open fun resumePlay() {
        if (playStarted) {
            player.resume()
            refreshPlayStatusView()
        }
    }

    override fun onProgress(
        player: IMXVideoPlayer,
        progress: Int,
        playable: Int,
        duration: Int
    ) {
        updateProgress(progress, playable, duration)
        extraPlayListener?.onProgress(player, progress, playable, duration)
    }

    override fun onLoadingStart(player: IMXVideoPlayer) {
        updateCover(true)
        extraPlayListener?.onLoadingStart(player)
    }

    /**
     * Used for the audio service, the error string and the toast.
     */
    abstract val hostContext: Context

    /**
     * Hook for raw player event codes. It is empty by default and runs before the event is
     * forwarded to extraPlayListener.
     */
    open fun handleEvent(event: Int, extra: Map<String, Any>) {}

}
