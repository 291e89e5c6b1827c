/*
 * Concrete player view built from mv_video_player_view. The init block paints the background
 * black, inflates the layout into itself and then calls initView. Each provide method returns a
 * widget from that layout (player, loading, cover, seek bar, buttons, time labels) for the base
 * class to drive. A few extra methods let a host get the touch area and show, hide or check the
 * control bar.
 */
package com.bridalix.video.mxvideoplayer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bridalix.video.R
import kotlinx.android.synthetic.main.mv_video_player_view.view.*

/**
 * 简单的短视频播放视图
 *
 */
class MXVideoPlayerSimpleView @JvmOverloads constructor(context: Context) :
    MXVideoPlayerBaseView(context) {

    init {
        setBackgroundColor(Color.BLACK)
        // Must come before initView, because the provide methods read synthetic views that exist
        // only after inflation.
        inflate(context, R.layout.mv_video_player_view, this)
        initView()
    }

    override fun provideContext(): Context {
        return context
    }

    override fun providePlayer(): IMXVideoPlayer {
        // The player instance is the one declared in the inflated layout, not one created in code.
        return cvPlayer
    }

    override fun provideLoadingView(): View? {
        return cvLoading
    }

    override fun provideCoverView(): ImageView? {
        return cvCover
    }

    override fun providePlaySeekBar(): SeekBar? {
        return cvSeekBar
    }

    override fun provideSmallPauseResumeButton(): ImageView? {
        return cvSmallControl
    }

    override fun provideBigPlayButton(): View? {
        return cvBigPlay
    }

    override fun provideNowTimeTextView(): TextView? {
        return cvNowTime
    }

    override fun provideTotalTimeTextView(): TextView? {
        return cvTotalTime
    }

    override fun showCover() {
        cvCover.visibility = View.VISIBLE
    }

    fun touchView(): View {
        return cvTouch
    }

    fun hideBarControl() {
        cvVideoControlBar.visibility = View.GONE
    }

    fun showBarControl() {
        cvVideoControlBar.visibility = View.VISIBLE
    }

    // Any state other than VISIBLE counts as hidden, so INVISIBLE and the GONE set by
    // hideBarControl both return true.
    fun isBarControlHide() = cvVideoControlBar.visibility != View.VISIBLE
}
