/*
 * Hosts a Flutter page inside an Android fragment. The FlutterBoost fragment's own view is wrapped
 * in a layout, and activity results go to Rudolph before the usual handling. Lifecycle callbacks
 * log the page's uniqueId and absorb errors thrown by the parent. MXFlutterRuntime uses
 * MXCachedEngineFragmentBuilder to create instances of this class.
 */
package com.bridalix.flutter.runtime

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.bridalix.arch.channel.protocol.IMXFlutterViewContainer
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.StatusBarUtil

@Route
@Export
class MXFlutterFragment : FlutterBoostFragment(),IMXFlutterViewContainer {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Rudolph gets the result first. When it returns true, neither the parent nor
        // MXChannelServiceRouter sees the result.
        if (!Rudolph.onActivityResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data)
            MXChannelServiceRouter.get().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MXLog.i(TAG, "onCreateView, url=$url, params=$urlParams, uniqueId=$uniqueId")
        // The parent's Flutter view is placed inside frame_layout of fltr_flutter_fragment, and
        // that outer view is what the fragment returns and shows.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        val view = View.inflate(context, R.layout.fltr_flutter_fragment, null)
        val frameLayout: FrameLayout = view.findViewById(R.id.frame_layout)
        frameLayout.addView(contentView)
        return view
    }

    override fun onResume() {
        // Errors thrown by the parent's onResume, including AssertionError, are logged and
        // swallowed, so the status bar below is still set.
        try {
            super.onResume()
            MXLog.i(TAG, "onResume($uniqueId)")
        } catch (e: AssertionError) {
            MXLog.e(TAG, "onResume, AssertionError!", e)
        } catch (e: Exception) {
            MXLog.e(TAG, "onResume, error!", e)
        }

        activity?.run {
            StatusBarUtil.setLightStatusBar(this, true)
        }
    }

    override fun onPause() {
        super.onPause()
        MXLog.i(TAG, "onPause($uniqueId)")
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            MXLog.i(TAG, "onDestroy($uniqueId)")
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    override fun shouldDispatchAppLifecycleState(): Boolean {
        return true
    }

    class MXCachedEngineFragmentBuilder : CachedEngineFragmentBuilder {

        /**
         * Passing this class makes build() create an MXFlutterFragment rather than a plain
         * FlutterBoostFragment. The second constructor lets a subclass be built instead.
         */
        constructor() : super(MXFlutterFragment::class.java)

        constructor(subclass: Class<out MXFlutterFragment>?) : super(subclass)

    }

    companion object {
        const val TAG = "MXFlutterFragment"
    }
}
