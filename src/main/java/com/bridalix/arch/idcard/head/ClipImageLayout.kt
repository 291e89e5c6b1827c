package com.bridalix.arch.idcard.head

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The icon editor's crop area: the zoomable picture under the square crop frame.
 */
class ClipImageLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val zoomImageView = ClipZoomImageView(context, null)

    init {
        addView(zoomImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
