package com.bridalix.ui.statusview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * Status container that reads its initial status from the MXStatusView styleable, defaulting to 0.
 * It exposes a listener and a container, and only code inside the class can change status.
 */
class MXStatusView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {
    var statusChangedListener: OnStatusChangedListener? = null
    var container: ViewGroup? = null
    var status = 0
        private set

    init {
        // context is nullable; with a null context no attributes are read and status stays 0.
        val array: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.MXStatusView)
        if (array != null) {
            status = array.getInt(R.styleable.MXStatusView_status, 0)
            array.recycle()
        }
    }

    companion object
}
