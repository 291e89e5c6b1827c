/*
 * A ConstraintLayout base for player screens that wires a subclass's player and controls together.
 * Subclasses hand over the player and optional widgets through the provide methods, then call
 * initView, which registers this view as the player's listener and hooks up the buttons and seek
 * bar. Player callbacks update the controls first and are then forwarded to extraPlayListener.
 * playStarted separates a fresh view from one already started, so resume and pause do nothing
 * until play has run, and restoreInitialStatus clears it again.
 */
package com.bridalix.video.mxvideoplayer

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.didiglobal.booster.instrument.ShadowToast
import com.bridalix.video.R
import com.bridalix.video.VideoUtils

abstract class MXVideoPlayerBaseView : ConstraintLayout, MXVideoPlayListener {
    /**
     * initView registers this view as listener only on the player returned at that time, and every
     * later action calls this again, so it should keep returning that same player.
     */
    abstract fun providePlayer(): IMXVideoPlayer

    abstract fun provideBigPlayButton(): View?

    abstract fun provideSmallPauseResumeButton(): ImageView?

    abstract fun provideLoadingView(): View?

    abstract fun providePlaySeekBar(): SeekBar?

    abstract fun provideTotalTimeTextView(): TextView?

    abstract fun provideNowTimeTextView(): TextView?

    abstract fun provideContext(): Context

    abstract fun provideCoverView(): ImageView?

    var videoPath: String? = null
    /**
     * Set by play and cleared by restoreInitialStatus; the buttons use it to choose between resume
     * and a fresh play.
     */
    protected var playStarted = false
    /**
     * One reusable Runnable posted to the seek bar; dragging only updates its target and
     * reschedules it.
     */
    private var videoSeekJob: MXVideoSeekJob? = null
    private var audioManager: AudioManager? = null

    private var _extraPlayListener: MXVideoPlayListener? = null

    /**
     * Secondary listener that receives each player callback after this view has updated its own
     * controls.
     */
    var extraPlayListener: MXVideoPlayListener?
        get() = _extraPlayListener
        set(listener) {
            _extraPlayListener = listener
        }

    /**
     * The constructor does not call initView, so no clicks, seek bar handling or player callbacks
     * are wired until a subclass calls it.
     */
    constructor(context: Context) : super(context)

    open fun initView() {
        // The seek bar stays disabled until refreshPlayProgressView sees a maximum above zero.
        providePlaySeekBar()?.setEnabled(false)
        providePlayer().setPlayerListener(this)
        // 播放
        provideBigPlayButton()?.setOnClickListener {
            // The big button does nothing while playing; otherwise it resumes an already started
            // video, or else plays from second 0.
            if (!VideoUtils.isFastDoubleClick() && !providePlayer().isPlaying()) {
                if (playStarted) {
                    resume()
                } else {
                    play()
                }
            }
        }

        // 暂停/播放-小
        provideSmallPauseResumeButton()?.setOnClickListener {
            if (!VideoUtils.isFastDoubleClick()) {
                if (providePlayer().isPlaying()) {
                    pause()
                } else {
                    if (playStarted) {
                        resume()
                    } else {
                        play()
                    }
                }
            }
        }
        audioManager = provideContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // 滑动seekbar拖动调整视频播放进度
        providePlaySeekBar()?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Dragging a stopped video starts the player directly, without setting
                    // playStarted or refreshing the status views.
                    if (providePlayer().isPlaying().not()) {
                        providePlayer().play(videoPath)
                    }
                    if (videoSeekJob != null) {
                        // Debounce: each change cancels the pending seek and reposts it, so a drag
                        // through 10, 11 and 12 seeks once, to 12, about 150 ms after the last
                        // change.
                        seekBar.removeCallbacks(videoSeekJob)
                    }
                    if (videoSeekJob == null) {
                        videoSeekJob = MXVideoSeekJob(videoPath, providePlayer())
                    }
                    videoSeekJob?.setSeekTarget(progress)
                    seekBar.postDelayed(videoSeekJob, 150)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Music stream is muted for the whole drag and unmuted when the finger lifts.
                audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
        })
    }

    /**
     * Each callback below updates this view first, then forwards the same arguments to
     * extraPlayListener if one is set.
     */
    override fun onPlayStart(player: IMXVideoPlayer) {
        refreshPlayStatusView()
        extraPlayListener?.onPlayStart(player)
    }

    override fun onPlayProgress(
        player: IMXVideoPlayer,
        playedSeconds: Int,
        bufferedSeconds: Int,
        totalSeconds: Int
    ) {
        refreshPlayProgressView(playedSeconds, bufferedSeconds, totalSeconds)
        extraPlayListener?.onPlayProgress(player, playedSeconds, bufferedSeconds, totalSeconds)
    }

    override fun onPlayFailure(player: IMXVideoPlayer, event: Int, extras: Map<String, Any>) {
        onVideoPlayFailed()
        extraPlayListener?.onPlayFailure(player, event, extras)
    }

    override fun onPlayFinish(player: IMXVideoPlayer) {
        // Finishing stops the player and resets the controls but keeps the seek bar maximum and
        // total time text.
        restoreInitialStatus(false)
        extraPlayListener?.onPlayFinish(player)
    }

    override fun onPlayBufferingStart(player: IMXVideoPlayer) {
        refreshPlayBufferingView(true)
        extraPlayListener?.onPlayBufferingStart(player)
    }

    override fun onPlayBufferingFinish(player: IMXVideoPlayer) {
        refreshPlayBufferingView(false)
        extraPlayListener?.onPlayBufferingFinish(player)
    }

    override fun onPlayEvent(player: IMXVideoPlayer, event: Int, extras: Map<String, Any>) {
        handlePlayEvent(event, extras)
        extraPlayListener?.onPlayEvent(player, event, extras)
    }

    /**
     * 预加载视频
     */
    open fun preloading() {
        providePlayer().preloading(videoPath)
    }

    /**
     * 开始播放，并设置时间
     */
    @JvmOverloads
    open fun play(seekTarget: Int = 0) {
        // If the player already reports playing, seekTarget is ignored, yet playStarted is still
        // set and the views refreshed.
        if (providePlayer().isPlaying().not()) {
            providePlayer().play(videoPath, seekTarget)
        }
        playStarted = true
        // Passing true shows the loading view instead of the big button while the player may not
        // report playing yet.
        refreshPlayStatusView(true)
    }

    /**
     * 恢复播放
     */
    open fun resume() {
        // Does nothing before play has run; the same holds for pause.
        if (playStarted) {
            providePlayer().resume()
            refreshPlayStatusView()
        }
    }

    /**
     * 暂停播放
     */
    open fun pause() {
        if (playStarted) {
            providePlayer().pause()
            refreshPlayStatusView()
        }
    }

    /**
     * 销毁播放器
     */
    open fun destroy() {
        providePlayer().destroy()
    }

    /**
     * 恢复到初始状态
     */
    open fun restoreInitialStatus(clearProcessMax: Boolean) {
        playStarted = false
        providePlayer().stop()
        showCover()
        provideSmallPauseResumeButton()?.setImageResource(R.drawable.mv_video_small_play)
        provideBigPlayButton()?.setVisibility(View.VISIBLE)
        provideLoadingView()?.setVisibility(View.GONE)
        providePlaySeekBar()?.setProgress(0)
        // Passing -1 leaves a value unchanged: with false the progress becomes 0 and the maximum,
        // buffer and total text stay; with true the maximum becomes 0, which also disables the
        // seek bar.
        refreshPlayProgressView(0, if (clearProcessMax) 0 else -1, if (clearProcessMax) 0 else -1)
    }

    /**
     * Empty hook that restoreInitialStatus calls; the cover is hidden in refreshPlayStatusView
     * once the player reports playing.
     */
    open fun showCover() {}

    /**
     * 刷新播放状态视图-播放/暂停
     */
    open fun refreshPlayStatusView(clickStartPlay: Boolean = false) {
        if (providePlayer().isPlaying()) {
            provideLoadingView()?.setVisibility(View.GONE)
            provideCoverView()?.setVisibility(View.GONE)
            provideSmallPauseResumeButton()?.setImageResource(R.drawable.mv_video_small_pause)
            provideBigPlayButton()?.setVisibility(View.GONE)
        } else {
            provideSmallPauseResumeButton()?.setImageResource(R.drawable.mv_video_small_play)
            provideBigPlayButton()?.setVisibility(View.VISIBLE)
            provideLoadingView()?.setVisibility(View.GONE)
        }
        // Right after play, playStarted is already true, so this overrides the not-playing branch
        // and shows loading until onPlayStart refreshes again.
        if (clickStartPlay && playStarted) {
            provideBigPlayButton()?.setVisibility(View.GONE)
            provideLoadingView()?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 刷新播放进度视图
     * 注意值小于0的时候不更新 [-1 标识不更新]
     */
    open fun refreshPlayProgressView(
        playedSeconds: Int,
        bufferedSeconds: Int,
        totalSeconds: Int
    ) {
        providePlaySeekBar()?.let { seekBar ->
            // 上限不同时变更进度上限
            if (totalSeconds >= 0 && seekBar.getMax() != totalSeconds) {
                seekBar.setMax(totalSeconds)
            }
            // 更新播放进度
            if (playedSeconds >= 0) {
                seekBar.setProgress(playedSeconds)
            }
            // 更新缓存进度
            if (bufferedSeconds >= 0) {
                seekBar.setSecondaryProgress(bufferedSeconds)
            }
            // 是否启用进度条
            seekBar.setEnabled(seekBar.getMax() > 0)
        }
        // 更新已播放时间
        if (playedSeconds >= 0) {
            provideNowTimeTextView()?.setText(VideoUtils.formatVideoDurationTimeSeconds(playedSeconds))
        }
        // 更新总时长
        if (totalSeconds >= 0) {
            provideTotalTimeTextView()?.setText(VideoUtils.formatVideoDurationTimeSeconds(totalSeconds))
        }
    }

    /**
     * 刷新播放加载视图
     */
    open fun refreshPlayBufferingView(buffering: Boolean) {
        // Buffering before play, such as during preloading, never shows the loading view.
        if (buffering && playStarted) {
            provideBigPlayButton()?.setVisibility(View.GONE)
            provideLoadingView()?.setVisibility(View.VISIBLE)
        } else {
            provideLoadingView()?.setVisibility(View.GONE)
        }
    }

    /**
     * 播放失败
     */
    open fun onVideoPlayFailed() {
        // 恢复初始状态
        restoreInitialStatus(true)
        // Failure resets everything, including the maximum and total time, then shows the error
        // string as a long toast through ShadowToast.
        ShadowToast.show(Toast.makeText(provideContext(), provideContext().getString(R.string.mv_video_play_error), Toast.LENGTH_LONG))
    }

    /**
     * 播放过程中扩展事件处理(不需要再播放器内封装的功能，均给扩展事件，由UI层自行处理)
     */
    open fun handlePlayEvent(event: Int, extras: Map<String, Any>) {}
}
