/*
 * Full-screen activity that hosts a simple video player. The layout is set in onCreate; then
 * onPostCreate builds the player view, inserts it into the root layout, gives it the path from the
 * "video_path" extra and prepares it. Tapping the player's touch area toggles the control bar and
 * the close button together. The lifecycle callbacks pause, resume and release the player.
 */
package app.component.video.mxvideoplayer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import app.component.video.R

class MXVideoPlayerSimpleActivity : AppCompatActivity() {

    private var playerView: MXVideoPlayerSimpleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mv_activity_video_player_simple)

        findViewById<ImageView>(R.id.cvClose).setOnClickListener {
            onBackPressed()
        }
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after onCreate has set the content view, so cvRootView and cvClose can already be
        // found here.
        playerView = MXVideoPlayerSimpleView(this)
        val touchView = playerView!!.getTouchView()
        touchView.setOnClickListener {
            playerView?.run {
                // A tap while the bar is hidden shows it along with the close button; a tap while
                // it is shown hides both.
                if (isControlBarVisible()) {
                    showControlBar()
                    val closeView = this@MXVideoPlayerSimpleActivity.findViewById<ImageView>(R.id.cvClose)
                    closeView.visibility = View.VISIBLE
                } else {
                    hideControlBar()
                    val closeView = this@MXVideoPlayerSimpleActivity.findViewById<ImageView>(R.id.cvClose)
                    closeView.visibility = View.GONE
                }
            }
        }

        val rootViewGroup = findViewById<ConstraintLayout>(R.id.cvRootView)
        // Index 0 makes the player the first child, so it is drawn beneath the close button.
        rootViewGroup.addView(playerView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val extraPath = intent.getStringExtra("video_path")
        // The path is null when the extra is absent, and it is set before prepare() is called.
        playerView?.videoPath = extraPath
        playerView?.prepare()
    }

    override fun onPause() {
        super.onPause()
        playerView?.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        playerView?.resumePlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView?.release()
    }

}
