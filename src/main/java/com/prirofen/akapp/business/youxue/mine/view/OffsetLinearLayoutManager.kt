/*
 * A LinearLayoutManager that can report a vertical scroll offset when rows have different heights.
 * After each layout it caches the measured height of the visible rows by adapter position.
 * computeVerticalScrollOffset adds up the cached heights of all rows above the first visible one,
 * then adds how far that row has scrolled past the top. Rows that were never cached count as zero
 * height.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义一个可以动态高度情况下可以计算出滚动距离的LayoutManager
 */
class OffsetLinearLayoutManager : LinearLayoutManager {
    //存储item高度
    private val itemHeights: HashMap<Int, Int> = HashMap()

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    /**
     * 记录item的高度
     *
     * @param state state
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisibleItemPosition: Int = findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = findLastVisibleItemPosition()
        // Returns early when nothing is visible or only one row is, because the loop below would
        // record nothing in those cases.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || lastVisibleItemPosition < firstVisibleItemPosition || firstVisibleItemPosition >= lastVisibleItemPosition) {
            return
        }
        // The range excludes the last visible row, so its height is cached only after a later
        // layout shows a row below it.
        for (i in firstVisibleItemPosition until lastVisibleItemPosition) {
            val childAt: View? = findViewByPosition(i)
            // A newer height replaces the older one for the same position, and entries for rows
            // that have left the screen stay in the cache.
            childAt?.let { itemHeights.put(i, it.height) }
        }
    }

    /**
     * 布局填充异常捕获处理
     *
     * @param recycler recycler
     * @param state    state
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Any IndexOutOfBoundsException from the default layout pass is dropped here instead of
        // propagating.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ignored: IndexOutOfBoundsException) {
        }
    }

    /**
     * 计算滚动距离
     *
     * @param state state
     * @return 滚动距离
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        // With no children there is no first visible row to measure from.
        if (getChildCount() == 0) {
            return 0
        }
        return try {
            val firstVisibleItemPosition: Int = findFirstVisibleItemPosition()
            val firstVisibleItemView: View? = findViewByPosition(firstVisibleItemPosition)
            var itemHeight = 0
            if (firstVisibleItemPosition > 0) {
                for (i in 0 until firstVisibleItemPosition) {
                    // Example: cached heights of 100 and 150 for rows 0 and 1, with row 2 first
                    // visible at top -30, give 250 - (-30) = 280.
                    itemHeight += itemHeights.get(i) ?: 0
                }
            }
            val itemViewTop: Int = firstVisibleItemView?.top ?: 0
            itemHeight - itemViewTop
        } catch (e: Exception) {
            0
        }
    }
}
