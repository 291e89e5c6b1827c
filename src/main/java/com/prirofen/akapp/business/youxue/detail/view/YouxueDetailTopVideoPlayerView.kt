/*
 * A full-width video player for the detail page header, built on MXVideoPlayerBaseView. It
 * inflates its own layout and answers the base class's view getters by looking up children of that
 * layout on every access. It starts muted, and a voice button toggles mute together with its icon.
 * The seek bar is shown only for display, and only while a video plays. The cover image shows
 * whenever coverUrl is non-empty and no video is playing, so coverUrl has to be set before
 * loadCover or a reset for the cover to appear.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.component.video.mxvideoplayer.IMXVideoPlayer
import app.component.video.mxvideoplayer.MXVideoPlayerBaseView

import com.prirofen.akapp.R
import com.prirofen.akapp.utils.GlideUtils
import com.normenia.android.library.glide.GlideBindingAdapter
import com.bridalix.android.library.kit.util.FastClickJudge

class YouxueDetailTopVideoPlayerView : MXVideoPlayerBaseView {
    /**
     * Read by loadCover, onPlayEnd and onReset; null or empty keeps the cover hidden in each of
     * them.
     */
    var coverUrl: String? = null
    /**
     * Tracks the player's mute state and the voice icon; initView sets it to true to match
     * player.setMute(true).
     */
    private var muted = true

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        setBackgroundColor(Color.BLACK)
        // The overridden getters below resolve children of this layout, so inflation must come
        // before setupViews and before the listener wiring that uses seekBar and videoVoiceOpen.
        View.inflate(context, R.layout.yx_layout_detail_top_video_player, this)
        setupViews()
        findViewById<View>(R.id.videoVoiceOpen).setOnClickListener { handleVoiceClick(it) }
        // The listener always returns true, so the SeekBar never receives a touch and the user
        // cannot drag it.
        seekBar?.setOnTouchListener { v: View?, event: MotionEvent -> consumeTouch(v, event) }
        seekBar?.setPadding(0, 0, 0, 0)
        // The flag and the player are both set to muted here, so the first voice click unmutes.
        muted = true
        player.setMute(true)
    }

    private fun handleVoiceClick(view: View) {
        // Skips the toggle when FastClickJudge.isFastDoubleClick reports true for this 1000 and
        // key pair.
        if (FastClickJudge.isFastDoubleClick(1000, "detail_video_mute")) {
            return
        }
        // Flips the flag, the icon and the player together; for example, muted true plus one click
        // gives the open icon and player.setMute(false).
        if (muted) {
            muted = false
            (findViewById<View>(R.id.videoVoiceOpen) as ImageView).setImageResource(R.drawable.yx_detail_top_player_voice_open)
            player.setMute(false)
        } else {
            muted = true
            (findViewById<View>(R.id.videoVoiceOpen) as ImageView).setImageResource(R.drawable.yx_detail_top_player_voice_close)
            player.setMute(true)
        }
    }

    // Swallows all touches so the seek bar cannot be dragged by the user
    private fun consumeTouch(v: View?, event: MotionEvent): Boolean {
        return true
    }

    override val hostContext: Context get() {
        return context
    }

    /**
     * Looked up on each access, and the cast fails if the videoPlayer child is not an
     * IMXVideoPlayer.
     */
    override val player: IMXVideoPlayer get() {
        return findViewById<View>(R.id.videoPlayer) as IMXVideoPlayer
    }

    override val thumbView: ImageView? get() {
        return findViewById(R.id.cover)
    }

    override val playButton: ImageView? get() {
        return null
    }

    override val coverView: View? get() {
        return findViewById(R.id.bigPlay)
    }

    override val seekBar: SeekBar? get() {
        return findViewById(R.id.seekBar)
    }

    override val currentTimeView: TextView? get() {
        return null
    }

    override val durationView: TextView? get() {
        return null
    }

    override val loadingView: View? get() {
        return findViewById(R.id.loading)
    }

    /**
     * The seek bar appears and the cover hides once playback begins.
     */
    override fun onPlayBegin(player: IMXVideoPlayer) {
        super.onPlayBegin(player)
        seekBar?.visibility = View.VISIBLE
        thumbView?.visibility = View.GONE
    }

    /**
     * The seek bar hides again, and the cover comes back only when coverUrl is non-empty.
     */
    override fun onPlayEnd(player: IMXVideoPlayer) {
        super.onPlayEnd(player)
        seekBar?.visibility = View.GONE
        if (TextUtils.isEmpty(coverUrl)) {
            thumbView?.visibility = View.GONE
        } else {
            thumbView?.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the seek bar hidden until the next onPlayBegin.
     */
    override fun reset(startNow: Boolean) {
        super.reset(startNow)
        seekBar?.visibility = View.GONE
    }

    /**
     * Shows the cover when coverUrl is set, but never hides it here; hiding happens in loadCover
     * or onPlayEnd.
     */
    override fun onReset() {
        super.onReset()
        if (!TextUtils.isEmpty(coverUrl)) {
            thumbView?.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the resized cover URL into the thumb view and passes the same failure-color drawable
     * for both drawable arguments. The !! holds because the empty check rules out null.
     */
    fun loadCover() {
        if (!TextUtils.isEmpty(coverUrl)) {
            thumbView?.visibility = View.VISIBLE
            GlideBindingAdapter.loadImage(
                thumbView,
                GlideUtils.resizeUrl(coverUrl!!, "?x-oss-process=image/resize,w_900,limit_0"),
                ContextCompat.getDrawable(context, R.color.yx_color_failed),
                ContextCompat.getDrawable(context, R.color.yx_color_failed),
                true
            )
        } else {
            thumbView?.visibility = View.GONE
        }
    }

    /**
     * The pager adapter attaches its click listener to this child, not to the player view itself.
     */
    fun getTouchView(): View {
        return findViewById(R.id.touchView)
    }
}
