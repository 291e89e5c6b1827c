/*
 * Hosts the home-page React Native container and overlays floating buoy icons on the activity's
 * content view. While the tab is visible, startRefreshBuoy fetches buoys at once and reschedules
 * itself on a main-thread handler; hiding the tab cancels the pending runnable. A fetched list
 * that differs from the cached mBuoys replaces the earlier FloatImageViews, which are tracked in
 * mViews so they can be removed later. On each visibility change, toggleVisibility shows the
 * overlays only while MainActivity's current index is the MAIN tab. Category, skin version and
 * preview values are forwarded to the component through updateParams.
 */
package com.prirofen.akapp.business.home.view.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.AppContext
import com.prirofen.akapp.api.entity.Buoy
import com.prirofen.akapp.business.home.helper.HomeReportHelper
import com.prirofen.akapp.business.home.model.HomeModel
import com.prirofen.akapp.business.home.view.HomeTabFragment
import com.prirofen.akapp.business.home.view.MainActivity
import com.prirofen.akapp.business.home.widget.HomeTabEnum
import com.prirofen.akapp.rn.runtime.RNFragment
import com.prirofen.akapp.sisilive.SSLiveUserUtils
import com.prirofen.akapp.utils.startWeb
import com.prirofen.akapp.utils.StatusBarUtils
import com.prirofen.akapp.widget.FloatImageView
import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.akc.home.soul.SoulWidget
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.GrayUtils
import com.bridalix.arch.utils.SizeUtils

/**
 *@Description 首页rn容器
 */
@Route
class HomeRNFragment : RNFragment(), HomeTabFragment {

    @Extra
    override var launchOptions: Bundle? = null

    @Extra
    override var componentName: String = "homeContainerPage"

    //3分钟刷新一次
    private var mRefreshTime: Long = 3 * 60 * 1000
    /**
     * Bound to the main looper, so the polling runnables run on the UI thread where views are
     * added.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the one pending poll runnable; stopRefreshBuoy removes it to end the chain.
     */
    private var refreshBuoyRunnable: Runnable? = null

    private var mBuoys: List<Buoy>? = null
    /**
     * The views added to the content root for the current mBuoys, all replaced together on each
     * change.
     */
    private var mViews: MutableList<FloatImageView>? = null

    override fun setCategoryId(categoryId: String?) {
        MXLog.i("HomeRNFragment", "setCategoryId $categoryId")
        if (categoryId != null) {
            val bundle = Bundle()
            bundle.putString("categoryId", categoryId)
            updateParams(bundle)
        }
    }

    override fun setSkinVersion(skinVersion: String?) {
        MXLog.i("HomeRNFragment", "setSkinVersion $skinVersion")
        if (skinVersion != null) {
            val bundle = Bundle()
            bundle.putString("skinVersion", skinVersion)
            updateParams(bundle)
        }
    }

    override fun setPreview(preview: String?) {
        MXLog.i("HomeRNFragment", "preview $preview")
        if (preview != null) {
            val bundle = Bundle()
            // The bundle key is spelled "preView", not the parameter's spelling.
            bundle.putString("preView", preview)
            updateParams(bundle)
        }
    }

    override fun setCurrentItem(subIndex: Int) {
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        // Overlay visibility is updated before polling starts or stops.
        toggleVisibility()
        if (isVisibleToUser) {
            startRefreshBuoy()
        } else {
            stopRefreshBuoy()
        }
    }

    /**
     * 轮询浮标
     */
    private fun startRefreshBuoy() {
        requestBuoys()

        // The runnable calls this method again, so each run fetches once and schedules the next,
        // leaving one pending runnable at a time.
        val runnable = Runnable {
            startRefreshBuoy()
        }

        mHandler.postDelayed(runnable, mRefreshTime)
        this.refreshBuoyRunnable = runnable
    }

    /**
     * 停止浮标
     */
    private fun stopRefreshBuoy() {
        refreshBuoyRunnable?.let {
            mHandler.removeCallbacks(it)
            // Clearing the field lets the next start store a fresh runnable.
            refreshBuoyRunnable = null
        }
    }

    /**
     * 获取浮标
     */
    private fun requestBuoys() {
        HomeModel.get()
            .buoy
            .subscribe(object : AKCNetObserver<List<Buoy>>() {
                override fun onFailed(e: MXNetException) {
                    // A failure is only logged and leaves the current floating views in place.
                    MXLog.e("HomeRNFragment", "getBuoy error...", e)
                }

                override fun onSuccess(data: List<Buoy>?) {
                    createFloatFrameIfExit(data)
                }
            })
    }

    /**
     * 创建浮标
     */
    fun createFloatFrameIfExit(buoys: List<Buoy>?) {
        // A null or empty response keeps the current views and cache; it never clears the buoys.
        if (buoys == null || buoys.isEmpty()) {
            return
        }

        if (!hasChange(buoys)) {
            MXLog.i("HomeRNFragment", "floatFrame 数据没有发生变化!")

            return
        }

        // These returns come before mBuoys is set, so a list that could not be shown still counts
        // as new on the next poll.
        val activity = getContextActivity() ?: return

        val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return

        mBuoys = buoys

        // Old views are detached before mViews is replaced, because mViews is the only list of
        // them.
        removeExistingViews(rootView)
        mViews = ArrayList()

        for ((index, buoy) in buoys.withIndex()) {
            createAndAddFloatImageView(rootView, buoy, index)
        }
    }

    /**
     * Compares element by element in order with Buoy.equals, so the same buoys in another order
     * count as a change. Example: cached [A, B] against new [A, C] returns true at index 1.
     */
    private fun hasChange(dataList: List<Buoy>): Boolean {
        if (mBuoys == null || mBuoys!!.isEmpty()) {
            return true
        }

        if (mBuoys!!.size != dataList.size) {
            return true
        }

        for (i in mBuoys!!.indices) {
            if (!mBuoys!![i].equals(dataList[i])) {
                return true
            }
        }

        return false
    }

    private fun removeExistingViews(rootView: ViewGroup) {
        mViews?.let {
            for (view in it) {
                // One failed removal is logged and the loop goes on to the other views.
                try {
                    rootView.removeView(view)
                } catch (e: Exception) {
                    MXLog.e("HomeRNFragment", "remove FloatImageView error:", e)
                }

            }
        }
    }

    private fun createAndAddFloatImageView(rootView: ViewGroup, buoy: Buoy, index: Int) {
        val width = DisplayUtils.dip2px(AppContext.getContext(), 60f)

        val maxHeight = DisplayUtils.getHeight(AppContext.getContext()) - DisplayUtils.dip2px(AppContext.getContext(), 145f)
        val padding = DisplayUtils.dip2px(AppContext.getContext(), 16f)

        val view = FloatImageView(context)
        val params = FrameLayout.LayoutParams(width, width)
        // Icons stack upward in slots of 60dp plus 16dp from a base of screen height minus 145dp
        // minus 90dp. Example: index 0 sits at that base, index 1 sits 76dp higher, and index 5
        // wraps back to index 0's slot.
        params.topMargin = maxHeight - width * (index % 5) - (index % 5) * padding - SizeUtils.dp2px(90f)
        params.leftMargin = padding
        view.layoutParams = params

        view.setOnClickListener { v -> handleBuoyClick(buoy, v) }
        GrayUtils.setGrayStatus(view)
        // mViews is set to a new list just before the loop in createFloatFrameIfExit, this
        // method's only caller.
        mViews!!.add(view)

        // An exposure is reported for every view created, so each changed list reports all its
        // buoys again.
        HomeReportHelper.setFloatWindowExpose(context, buoy)

        MXImageLoader.get().with(context!!).load(buoy.buoyUrl).into(view)

        rootView.addView(view)
    }

    private fun handleBuoyClick(buoy: Buoy, view: View) {
        // A tap that isInvalidClick flags within its 1000 ms window is dropped before any
        // navigation or tracking.
        if (FastRepeatClickUtils.isInvalidClick(view, 1000L)) {
            return
        }

        if (buoy.linkUrl != null) {
            // Live-channel links open only after the live login check calls back; other links open
            // at once.
            if (buoy.linkUrl.contains("live-channel")) {
                SSLiveUserUtils.loginTesting(object : SSLiveUserUtils.LiveLoginCallback {
                    override fun callback() {
                        startWeb(context, buoy.linkUrl)
                    }
                })
            } else {
                startWeb(context, buoy.linkUrl)
            }
        } else {
            startWeb(context, buoy.linkUrl)
        }

        // Click tracking runs right away, even while a live-channel link still waits for the login
        // callback.
        HomeReportHelper.setFloatWindowTrack(context, buoy)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor()
    }

    private fun setStatusBarColor(){
        try {
            StatusBarUtils.transparentStatusBar(activity)
            StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, true)
        }catch (e: Exception){
            MXLog.e("HomeRNFragment", "setStatusBarColor error..", e)
        }
    }

    override fun doAfterView() {
        super.doAfterView()

        reactRootView?.run {
            // The React root view gets the same gray setting that each buoy view gets.
            GrayUtils.setGrayStatus(this)
        }
    }

    private fun toggleVisibility() {
        val activity = this.getContextActivity() ?: return
        if (activity is MainActivity) {
            val currentIndex = activity.currentIndex
            val rootView: ViewGroup = activity.findViewById(android.R.id.content) ?: return
            val childCount = rootView.childCount

            for (i in 0 until childCount) {
                val it = rootView.getChildAt(i)
                // Only SoulWidget and FloatImageView children are changed; other content children
                // keep their visibility.
                if (it is SoulWidget || it is FloatImageView) {
                    val magicIndex = HomeTabEnum.getTabIndex(HomeTabEnum.MAIN)

                    // A null current index counts as not being on the main tab, so the overlays
                    // are hidden.
                    if (currentIndex == null || currentIndex != magicIndex) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {
    }
}
