package com.bridalix.arch.idcard.head

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet

/**
 * The kit's drag-and-zoom crop view, telling where its square crop frame (the view's width, in the
 * middle of its height) lies on the picture: each corner as a fraction of the picture's width or
 * height, 0 at its left or top edge and 1 at its right or bottom edge.
 */
class ClipZoomImageView(context: Context, attrs: AttributeSet?) :
    com.bridalix.android.library.kit.widget.crop.ClipZoomImageView(context, attrs) {

    /** The crop frame on the picture, in fractions; empty while there is no picture. */
    val rectPositionInfo: RectF
        get() {
            val picture = drawable ?: return RectF()
            val shown = RectF(0f, 0f, picture.intrinsicWidth.toFloat(), picture.intrinsicHeight.toFloat())
            imageMatrix.mapRect(shown)
            val top = (height - width) / 2f
            return RectF(
                -shown.left / shown.width(),
                (top - shown.top) / shown.height(),
                (width - shown.left) / shown.width(),
                (top + width - shown.top) / shown.height()
            )
        }

    val startPosXRatio: String
        get() = rectPositionInfo.left.toString()

    val startPosYRatio: String
        get() = rectPositionInfo.top.toString()

    val endPosXRatio: String
        get() = rectPositionInfo.right.toString()

    val endPosYRatio: String
        get() = rectPositionInfo.bottom.toString()
}
