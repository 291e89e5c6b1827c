/*
 * Tracks whether views that implement ExposeViewListener are exposed to the user inside a scroll
 * container, and tells each view its state. The view hierarchy is scanned once into views, after
 * the container's first child has a size and children. Each scroll then schedules checkViewExpose
 * 500 ms later. That check compares the imported isExposeToUser result with exposeViews and calls
 * onVisibleChange.
 */
package com.prirofen.akapp.widget.tablayout.expose

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bridalix.arch.track.tools.listener.isExposeToUser
import java.util.LinkedHashSet

class ExposeScrollChangeHelper(scrollView: ViewGroup) : ViewTreeObserver.OnScrollChangedListener {

    /**
     * The container's first child, whose size and child count gate the one-time scan. It is null
     * when the container has no child.
     */
    private val rootView: ViewGroup?
    private val views: LinkedHashSet<View> = LinkedHashSet()
    /**
     * Views last reported as exposed, so that true is sent only once each time a view becomes
     * exposed.
     */
    private val exposeViews: LinkedHashSet<View> = LinkedHashSet()
    private var lastChildCount = 0

    init {
        rootView = scrollView.getChildAt(0) as ViewGroup?
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = rootView?.width ?: 0
                val height = rootView?.height ?: 0
                if (width > 0 && height > 0 && (rootView?.childCount ?: 0) > 0) {
                    // Removed at once, so the scan runs a single time.
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    checkViewSize()
                }
            }
        })

        scrollView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    private val runnable = Runnable {checkViewExpose() }
    override fun onScrollChanged() {
        // Every scroll event posts the same runnable again, so one check runs 500 ms after each
        // event.
        Handler().postDelayed(runnable,500)
    }

    private fun checkViewExpose() {
        views.forEach {
            val view = it
            // The cast holds because getChildExpose adds only ExposeViewListener views.
            val listener = view as ExposeViewListener

            if (view.isExposeToUser()) {
                if (!exposeViews.contains(view)) {
                    exposeViews.add(view)
                    listener.onVisibleChange(true)
                }
            } else {
                // A view that is not exposed receives false on every check, whether or not it was
                // exposed before.
                exposeViews.remove(view)
                listener.onVisibleChange(false)
            }
        }
    }

    private fun checkViewSize() {
        rootView?.let {
            lastChildCount = it.childCount
            // it.rootView is the top of the whole window's hierarchy, not the rootView field, so
            // matching views anywhere in the window are collected.
            getChildExpose(it.rootView)
        }
    }

    private fun getChildExpose(view: View?) {
        view?.let {
            if (view is ExposeViewListener) {
                views.add(view)
            }

            if (view is ViewGroup) {
                val childCount: Int = view.childCount
                for (i in 0 until childCount) {
                    val childAt: View = view.getChildAt(i)
                    if (childAt is ExposeViewListener) {
                        views.add(childAt)
                    }

                    if (childAt is ViewGroup) {
                        getChildExpose(childAt)
                    }
                }
            }
        }
    }

}
