/*
 * Hosts the detail screen and forwards its lifecycle events to registered YXActivityStatusListener
 * objects. onCreate applies the window style, inflates the layout and notifies listeners, while
 * doAfterView builds YouxueDetailViewModel, binds it and starts the initial load. finish notifies
 * listeners and then detaches and drops the view model, and onDestroy sends the last event and
 * empties the list. A listener added after onCreate has run receives no onActivityCreate call for
 * this instance.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXActivityStatusListener
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.business.youxue.detail.viewmodel.YouxueDetailViewModel
import com.prirofen.akapp.databinding.YxActivityYouxueDetailBinding
import com.bridalix.android.library.kit.util.ScreenUtil

@Route("/youxue_detail")
class YouxueDetailActivity: YXBaseBindingActivity<YxActivityYouxueDetailBinding>() {
    /**
     * Listeners are notified in the order they were added, and each event walks the whole list.
     */
    private val statusListeners = mutableListOf<YXActivityStatusListener>()
    /**
     * Readable from outside but set only here. It is null until doAfterView runs and again after
     * finish.
     */
    var viewModel: YouxueDetailViewModel? = null
        private set

    fun addStatusListener(listener: YXActivityStatusListener) {
        // remove first so the same listener is never registered twice
        try {
            // Removing an existing entry and adding it back moves that listener to the end of the
            // notification order.
            statusListeners.remove(listener)
        }catch (e: java.lang.Exception) {
        }
        statusListeners.add(listener)
    }

    override fun doAfterView() {
        // The view model is given this activity, then bound to the layout, and only then are
        // initView and loadDetail called.
        viewModel = YouxueDetailViewModel(this)
        binding?.viewModel = viewModel
        viewModel?.initView()
        viewModel?.loadDetail()
    }

    override fun finish() {
        super.finish()
        statusListeners.forEach { it.onActivityFinish(this) }
        // Listeners hear onActivityFinish while the view model is still attached, and it is
        // detached only after that.
        viewModel?.detachView()
        viewModel = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window style is applied before super.onCreate and before the content view is set.
        ScreenUtil.applyWindowStyle(this, false, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yx_activity_youxue_detail)
        statusListeners.forEach { it.onActivityCreate(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusListeners.forEach { it.onActivityDestroy(this) }
        // The list is emptied after the destroy event, so this instance sends nothing more to any
        // listener.
        statusListeners.clear()
    }

    override fun onPause() {
        super.onPause()
        statusListeners.forEach { it.onActivityPause(this) }
    }

    override fun onResume() {
        super.onResume()
        statusListeners.forEach { it.onActivityResume(this) }
    }
}
