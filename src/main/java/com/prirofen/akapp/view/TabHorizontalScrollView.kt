package com.prirofen.akapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * Forwards every scroll change to one listener; setting another replaces it, and changes before
 * any is set are ignored.
 */
class TabHorizontalScrollView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private var listener: OnCustomScrollChangeListener? = null

    interface OnCustomScrollChangeListener {

        /**
         * Called when the scroll position of a view changes.
         *
         * @param listener The view whose scroll position changed.
         * @param scrollX Current horizontal scroll origin.
         * @param scrollY Current vertical scroll origin.
         * @param oldScrollX Previous horizontal scroll origin.
         * @param oldScrollY Previous vertical scroll origin.
         */
        fun onCustomScrollChange(
            listener: TabHorizontalScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int)
    }

    fun setOnCustomScrollChangeListener(listener: OnCustomScrollChangeListener) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Super runs first, so the listener sees the view after its own scroll handling. It gets
        // the new origin first, then the old.
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onCustomScrollChange(this, l, t, oldl, oldt)
    }
}
