/*
 * Shows one video full screen. onCreate sets the layout and makes the close button act as back.
 * onPostCreate builds the player view, adds it behind the other children, reads the "video_path"
 * extra and preloads it without starting it. A tap on the view's touch area toggles the control
 * bar and the close button together. Resume, pause and destroy are forwarded to the view, which is
 * nullable because it only exists after onPostCreate.
 */
package com.bridalix.video.mxvideoplayer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridalix.video.R

/**
 * 简单视频播放
 *
 */
class MXVideoPlayerSimpleActivity : AppCompatActivity() {

    /**
     * Created in onPostCreate, so it is null during onCreate.
     */
    private var videoPlayerSimpleView: MXVideoPlayerSimpleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mv_activity_video_player_simple)
        findViewById<ImageView>(R.id.cvClose).setOnClickListener { onBackPressed() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        videoPlayerSimpleView = MXVideoPlayerSimpleView(this)
        // The close button's visibility follows the control bar, so both are shown or hidden
        // together.
        videoPlayerSimpleView?.touchView()?.setOnClickListener {
            videoPlayerSimpleView?.run {
                if (this.isBarControlHide()) {
                    this.showBarControl()
                    findViewById<ImageView>(R.id.cvClose).visibility = View.VISIBLE
                } else {
                    this.hideBarControl()
                    findViewById<ImageView>(R.id.cvClose).visibility = View.GONE
                }
            }
        }
        // Index 0 draws the player first, so the close button and other layout children stay on
        // top.
        findViewById<ConstraintLayout>(R.id.cvRootView).addView(
            videoPlayerSimpleView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The path may be null when the starter sets no "video_path" extra.
        val videoPath = intent.getStringExtra("video_path")
        videoPlayerSimpleView?.setVideoPath(videoPath)
        videoPlayerSimpleView?.preloading()
    }

    /**
     * On first launch onPostCreate has already run, so the view exists by the time onResume is
     * called.
     */
    override fun onResume() {
        super.onResume()
        videoPlayerSimpleView?.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayerSimpleView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayerSimpleView?.destroy()
    }
}
