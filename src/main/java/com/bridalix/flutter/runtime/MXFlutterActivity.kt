/*
 * Hosts one Flutter page inside an Android activity. Routing extras give the page url, its params
 * and a uniqueId, and onCreate turns them into an MXFlutterFragment placed in frame_layout. Back
 * presses and pause state for the IMXFlutterViewContainer contract are answered through that
 * fragment, while getContextActivity returns this activity. Activity results go to Rudolph first
 * and to the channel service after, and finish picks the exit animation from animated.
 */
package com.bridalix.flutter.runtime

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent

import androidx.constraintlayout.widget.ConstraintLayout

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.channel.protocol.IMXFlutterViewContainer
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mvvm.MXAppCompatActivity
import com.bridalix.arch.utils.StatusBarUtil

import io.flutter.embedding.android.TransparencyMode

import org.greenrobot.eventbus.EventBus

@Route
@Export
open class MXFlutterActivity : MXAppCompatActivity(),
        IMXFlutterViewContainer {
    open val tag: String = "MXFlutterActivity"
    /**
     * Assigned only in onCreate and only when url is non-empty; isPausing and onBackPressed read
     * it, so both depend on that having happened.
     */
    lateinit var  fragment: MXFlutterFragment
    private lateinit var clFlutterRootView: ConstraintLayout
    @Extra
    open var url : String= ""
    @Extra
    open var params: Map<String, Any>? = null
    @Extra
    open var uniqueId: String? = null
    @Extra
    open var opaque: Boolean = false
    // 支持侧滑返回，默认支持
    @Extra
    open var supportPanBack: Boolean = true
    // 是否带过渡动画
    @Extra
    open var animated: Boolean = true

    /**
     * Valid only after onCreate has run setContentView and findViewById; an earlier call hits an
     * uninitialized lateinit.
     */
    fun getRootView(): ConstraintLayout {
        return clFlutterRootView
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first, so url, params, uniqueId and the other @Extra fields are read only after
        // binding.
        Rudolph.bind(this)
        MXLog.i(tag,"onCreate, url=$url, params=$params, uniqueId=$uniqueId")
        // Must precede super.onCreate and setContentView because it calls requestFeature; false
        // leaves the navigation bar colour alone and true selects dark status bar icons.
        StatusBarUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.fltr_flutter_activity)
        clFlutterRootView = findViewById<ConstraintLayout>(R.id.cl_flutter_root_view)
        if (url.isNotEmpty()) {
            // On recreation the fragment manager restores fragments by tag, so an existing
            // fragment under uniqueId is reused instead of building a second one.
            supportFragmentManager.findFragmentByTag(uniqueId).run {
                if (this != null) {
                    MXLog.d(this@MXFlutterActivity.tag,"onCreate, flutter fragment already exists")
                    fragment = this as MXFlutterFragment
                } else {
                    MXLog.d(this@MXFlutterActivity.tag,"onCreate, create flutter fragment")
                    fragment = MXFlutterFragment.MXCachedEngineFragmentBuilder().apply {
                        url(url)
                        params?.run { urlParams(this) }
                        uniqueId?.run { uniqueId(this) }
                        // opaque defaults to false, which gives a transparent Flutter surface.
                        transparencyMode(if (opaque) TransparencyMode.opaque else TransparencyMode.transparent)
                    }.build() as MXFlutterFragment
                }
            }
            supportFragmentManager.beginTransaction().run {
                replace(R.id.frame_layout, fragment, uniqueId)
                // Allows the commit even after state has been saved; the change is then lost if
                // the activity is later restored from that state.
                commitAllowingStateLoss()
            }
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            // Any exception from setting the orientation, including the portrait request in
            // onCreate, is printed and swallowed so creation continues.
            super.setRequestedOrientation(requestedOrientation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Rudolph gets the result first; super and the channel service see it only when Rudolph
        // does not consume it.
        if (!Rudolph.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
            MXChannelServiceRouter.get().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With supportPanBack false, a back key press is consumed here and announced as
        // page_back_event on the default EventBus, so super never sees it.
        if (!supportPanBack && (keyCode == KeyEvent.KEYCODE_BACK) && event?.action == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(
                MXChannelEvent(
                    "page_back_event",
                    mutableMapOf()
                )
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Exception) {
            MXLog.e(tag, e)
        }
    }

    // IMXFlutterViewContainer
    override fun isPausing(): Boolean {
        return fragment.isPausing
    }

    override fun getContextActivity(): Activity {
        return this
    }


    override fun onBackPressed() {
        // super.onBackPressed is not called, so whether the page or the activity closes is left to
        // the fragment.
        fragment.onBackPressed()
    }

    override fun finish() {
        super.finish()
        if (animated) {
            // Runs after super.finish so it sets the exit transition; the 0, 0 pair turns the
            // animation off.
            overridePendingTransition(R.anim.fltr_slide_in_left, R.anim.fltr_slide_out_right)
        } else {
            overridePendingTransition(0, 0)
        }
    }
}
