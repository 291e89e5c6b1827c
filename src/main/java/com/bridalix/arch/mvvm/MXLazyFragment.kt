/*
 * Delays building a fragment's real view while it sits unseen in a ViewPager. In that case
 * onCreateView returns an empty full-size FrameLayout placeholder. When the page becomes visible,
 * onVisibleChanged calls checkRootView, which builds the root through onCreateRootView, adds it
 * into the placeholder and calls doAfterView. Outside a ViewPager the root is built at once.
 * Visibility comes from setUserVisibleHint, onHiddenChanged, onPause and, outside a ViewPager
 * only, onResume. Once a root exists, later views reuse it.
 */
package com.bridalix.arch.mvvm

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

abstract class MXLazyFragment : Fragment() , IMXView {

    /**
     * Recomputed on each onCreateView from the container type.
     */
    private var isViewPager = false
    /**
     * Last value passed to onVisibleChanged; false until a visibility callback arrives.
     */
    private var isVisibleToUser = false
    /**
     * Built once and returned by every later onCreateView; never reset here.
     */
    private var rootView: View? = null
    /**
     * Parent the real root is added into once a hidden ViewPager page becomes visible.
     */
    private var placeholderViewGroup: ViewGroup? = null

    // Log tag; named so as not to clash with Fragment.getTag()
    private val t by lazy { fragmentName }

    open val fragmentName: String
        get() = "MXLazyFragment_${hashCode()}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(t, "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isViewPager = container is ViewPager
        Log.d(t, "onCreateView, isViewPager=$isViewPager, isVisibleToUser=$isVisibleToUser")
        return when {
            // A page not yet visible and without a root returns the placeholder and keeps it, so
            // the real view can be added into it later.
            isViewPager && !isVisibleToUser && rootView == null -> {
                onCreatePlaceholderRootView().also { placeholderViewGroup = it }
            }
            else -> {
                checkRootView(inflater, container)
            }
        }
    }

    private fun onCreatePlaceholderRootView(): ViewGroup? {
        Log.d(t, "onCreatePlaceholderRootView")
        // Without a context there is no placeholder, and null is returned as the view.
        val context: Context = this.context ?: return null
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    abstract fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View?

    private fun checkRootView(inflater: LayoutInflater? = null, container: ViewGroup? = null): View? {
        Log.d(t, "checkRootView")
        return when (rootView) {
            null -> {
                // onVisibleChanged passes no inflater, so one is made from the context.
                val layoutInflater = inflater ?: LayoutInflater.from(context)
                // For a page that was hidden, no container is passed, so the placeholder serves as
                // the inflation parent.
                onCreateRootView(layoutInflater, container
                    ?: placeholderViewGroup).also {
                    rootView = it
                    // Null when the root was built directly in onCreateView, so nothing is added.
                    placeholderViewGroup?.addView(it)
                    // Runs only when a new root was built, never for a reused one.
                    doAfterView()
                }
            }
            else -> {
                Log.e(t, "checkRootView, rootView created！")
                // A recreated view reuses the root, so it leaves the placeholder of the old view.
                (rootView?.parent as? ViewGroup)?.removeView(rootView)
                rootView
            }
        }
    }

    @Deprecated("")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(t, "setUserVisibleHint,isVisibleToUser=$isVisibleToUser")
        // Example: the ViewPager shows this page, calls setUserVisibleHint(true), and the missing
        // root is built into the placeholder.
        onVisibleChanged(isVisibleToUser)
    }

    @Deprecated("")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(t, "onHiddenChanged, hidden=$hidden")
        if (hidden) {
            onVisibleChanged(false)
        } else {
            onVisibleChanged(true)
        }
    }


    open fun onVisibleChanged(visible: Boolean) {
        Log.d(t, "onVisibleChanged, visible=$visible")
        isVisibleToUser = visible
        // Only ViewPager pages build their root here; other fragments got theirs in onCreateView.
        if (isVisibleToUser && isViewPager && rootView == null) {
            checkRootView()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(t, "onPause")
        // Pausing always marks the fragment unseen.
        onVisibleChanged(false)
    }

    override fun onResume() {
        super.onResume()
        Log.d(t, "onResume")
        // ViewPager pages rely on setUserVisibleHint, so resuming an off-screen page does not mark
        // it visible.
        if (!isViewPager) {
            onVisibleChanged(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(t, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(t, "onDestroyView")
    }

}
