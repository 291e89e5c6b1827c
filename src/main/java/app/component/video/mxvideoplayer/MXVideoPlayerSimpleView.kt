/*
 * Concrete player view that inflates its own layout and hands its widgets to the base view through
 * property overrides. Each override looks up its view by id on every read, so no view is cached.
 * The control bar is a layout Group, and its visibility is switched as one unit. The touch view is
 * exposed so the host can react to taps.
 */
package app.component.video.mxvideoplayer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import app.component.video.R

class MXVideoPlayerSimpleView(context: Context) : MXVideoPlayerBaseView(context) {
    init {
        initView()
    }

    private fun initView() {
        this.setBackgroundColor(Color.BLACK)
        // Inflation runs before setupViews(), so the overridden getters can find their views by
        // then.
        inflate(context, R.layout.mv_video_player_view, this)
        setupViews()
    }

    override val currentTimeView get() = this.findViewById<TextView>(R.id.cvNowTime)

    override val durationView get() = this.findViewById<TextView>(R.id.cvTotalTime)

    override val playButton get() = this.findViewById<ImageView>(R.id.cvSmallControl)

    override val thumbView get() = this.findViewById<ImageView>(R.id.cvCover)

    override val loadingView get() = this.findViewById<ProgressBar>(R.id.cvLoading)

    override val seekBar get() = this.findViewById<SeekBar>(R.id.cvSeekBar)

    override val player get() = this.findViewById<MXVideoPlayer>(R.id.cvPlayer)

    override val coverView get() = this.findViewById<ImageView>(R.id.cvBigPlay)

    override val hostContext get() = this.context

    // Returns true while the control bar is not shown
    fun isControlBarVisible() = this.findViewById<Group>(R.id.cvVideoControlBar).visibility != View.VISIBLE

    fun hideControlBar() {
        // Setting GONE on the Group hides every view it references.
        this.findViewById<Group>(R.id.cvVideoControlBar).visibility = View.GONE
    }

    fun showControlBar() {
        this.findViewById<Group>(R.id.cvVideoControlBar).visibility = View.VISIBLE
    }

    fun getTouchView(): View {
        return this.findViewById(R.id.cvTouch)
    }
}
