package com.bridalix.arch.share.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space px after each of the count items of a row but the last.
 */
class SpaceItemDecoration(private val space: Int, private val count: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < count - 1) {
            outRect.right = space
        }
    }
}
