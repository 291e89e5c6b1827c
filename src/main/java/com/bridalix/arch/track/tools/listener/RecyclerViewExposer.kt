/*
 * Tracks exposure of individual RecyclerView items, on top of the whole-view exposure handled by
 * AbsViewExposer. A scroll listener and an adapter data observer are attached on resume and
 * removed on pause or stop, and both feed checkItemViewExpose and the cancel paths. Each visible
 * item that passes the area check gets a delayed runnable stored in delayRunnableList by position.
 * When the runnable fires, the item is checked again and reported as exposed or cancelled.
 * lastStartIndex and lastEndIndex hold the last visible range that started a new exposure, and
 * scrolling uses them to skip repeat checks.
 */
package com.bridalix.arch.track.tools.listener

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue

/**
 * 列表曝光检查器.
 */
open class RecyclerViewExposer : AbsViewExposer<RecyclerView, RecyclerViewExposer.OnRecyclerViewExposeListener, RecyclerViewExposer>() {

    // ms
    private var itemViewExposeTime = 0L
    /**
     * Fraction of an item's area that must be on screen; passed to isExposeToUser.
     */
    private var itemViewExposeProportion: Double = 0.5

    /**
     * Keyed by adapter position. An entry stays after its runnable fires and is removed only by a
     * cancel, so an item already exposed is not started again while it stays in range.
     */
    protected val delayRunnableList: MutableMap<Int, RcyDelayExposeRunnable> = mutableMapOf()

    /**
     * Last state seen by onScrollStateChanged; null until the first state change.
     */
    private var mScrollState: Int? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    // recyclerView.adapter
    private var mCurrentAdapter: RecyclerView.Adapter<*>? = null

    // recyclerView.adapter.registerAdapterDataObserver()
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * -1 in both fields means no range is recorded.
     */
    private var lastStartIndex: Int = -1
    private var lastEndIndex: Int = -1

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        addOnScrollListener()
        registerAdapterDataObserver(view?.adapter)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        removeOnScrollListener()
        unregisterAdapterDataObserver()
    }

    /**
     * An idle state runs a full check; each scroll step runs a filtered check that skips an
     * unchanged range.
     */
    private fun createOnScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            mScrollState = newState
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkItemViewExpose()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only a LinearLayoutManager gives a distance, taken along its own axis; any other
            // manager gives 0, and checkItemViewExpose returns early for it anyway.
            val offset = when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                        dx.absoluteValue
                    } else {
                        dy.absoluteValue
                    }
                }
                else -> 0
            }
            // 惯性滑动过快时不检查
            if (mScrollState == RecyclerView.SCROLL_STATE_SETTLING && offset > 50) {
                // For example, a fling step with dy = 80 is skipped; the check at
                // SCROLL_STATE_IDLE covers the final position.
                return
            }
            checkItemViewExpose(true)
        }
    }

    private fun createAdapterDataObserver(): RecyclerView.AdapterDataObserver {
        return object : RecyclerView.AdapterDataObserver() {
            /**
             * Drops every pending item and the recorded range, then rechecks the whole view, which
             * runs the item check again if the view still passes.
             */
            override fun onChanged() {
                super.onChanged()
                // 清空所有缓存信息
                logD("onChanged")
                onItemViewCancelExpose()
                this@RecyclerViewExposer.checkViewExpose()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                // endIndex is one past the last changed position here, for example start 5 and
                // count 2 give 7.
                val endIndex = positionStart + itemCount
                logD("onItemRangeChanged, positionStart=$positionStart,itemCount=$itemCount")
                // Only the two ends are tested against the last range: with last range 3..8, a
                // change at 5 of 2 items matches because 5 and 7 fall inside.
                if ((positionStart in lastStartIndex..lastEndIndex) || (endIndex in lastStartIndex..lastEndIndex)) {
                    // This also resets the recorded range to -1, so the next filtered scroll check
                    // runs in full.
                    onItemViewCancelExpose()
                    // 实时检查一次当前显示的
                    view?.let {
                        onItemViewRangExpose(it, positionStart, endIndex)
                    }
                }
            }

            /**
             * Only the pending runnables of the removed positions are dropped, without a listener
             * callback; keys of later positions keep their old values.
             */
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                logD("onItemRangeRemoved, positionStart=$positionStart,itemCount=$itemCount")
                // 取消当前显示item的曝光
                (positionStart until (positionStart + itemCount)).forEach {
                    logD("onItemRangeRemoved, position=$it")
                    delayRunnableList.remove(it)?.let { runnable -> removeCallbacks(runnable) }
                }
            }
        }
    }

    /**
     * Exceptions from the teardown are logged rather than thrown.
     */
    override fun stopListener() {
        try {
            super.stopListener()
            lastStartIndex = -1
            lastEndIndex = -1
            removeOnScrollListener()
            unregisterAdapterDataObserver()
        } catch (e: Exception) {
            logE("stopListener error!", e)
        }
    }

    /**
     * Removing first keeps repeated resumes from stacking two listeners on the view.
     */
    private fun addOnScrollListener() {
        removeOnScrollListener()
        view?.let {
            scrollListener = createOnScrollListener()
            it.addOnScrollListener(scrollListener!!)
        }
    }

    private fun removeOnScrollListener() {
        if (scrollListener != null) {
            view?.removeOnScrollListener(scrollListener!!)
            scrollListener = null
        }
    }

    /**
     * Public so a caller can rebind after swapping adapters. onPause clears mCurrentAdapter, so
     * the next onResume registers again even for the same adapter.
     */
    fun registerAdapterDataObserver(adapter: RecyclerView.Adapter<*>?) {
        if (mCurrentAdapter == adapter) {
            return
        }
        // 解绑之前的监听
        unregisterAdapterDataObserver()
        // 绑定新的监听
        if (adapter != null) {
            adapterDataObserver = createAdapterDataObserver().also {
                adapter.registerAdapterDataObserver(it)
            }
        }
        mCurrentAdapter = adapter
    }

    private fun unregisterAdapterDataObserver() {
        // mCurrentAdapter is cleared below even when no observer was registered.
        if (mCurrentAdapter != null && adapterDataObserver != null) {
            mCurrentAdapter!!.unregisterAdapterDataObserver(adapterDataObserver!!)
            adapterDataObserver = null
        }
        mCurrentAdapter = null
    }

    /**
     * Item checks run only when the whole view passes its own check.
     */
    override fun checkViewExpose(): Boolean {
        val success = super.checkViewExpose()
        if (success) {
            checkItemViewExpose()
        }
        return success
    }

    override fun onViewCancelExpose() {
        super.onViewCancelExpose()
        onItemViewCancelExpose()
    }

    fun onItemViewCancelExpose() {
        // Does nothing when there is no pending item and no recorded range.
        if (delayRunnableList.isNotEmpty() || lastStartIndex > -1 || lastEndIndex > -1) {
            logD("onItemViewCancelExpose")
            val iterator = delayRunnableList.iterator()
            val recyclerView = view
            if (recyclerView != null) {
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // With a view present, each entry goes through the per-item cancel and the
                    // listener is told. Without a view, only the callbacks are removed and no
                    // listener is notified.
                    onItemViewCancelExpose(recyclerView, entry.key, entry.value)
                    // Needed because passing the runnable makes the per-item cancel leave the map
                    // alone.
                    iterator.remove()
                }
            } else {
                delayRunnableList.forEach {
                    removeCallbacks(it.value)
                }
                delayRunnableList.clear()
            }
            lastStartIndex = -1
            lastEndIndex = -1
        }
    }

    /**
     * 注意：已曝光的不会回调
     */
    fun checkItemViewExpose(filter: Boolean = false) {
        // filter is true only on scroll steps, where an unchanged range is skipped.
        try {
            val startIndex: Int
            val endIndex: Int
            val recyclerView = view
            if (recyclerView != null) {
                val rcy = recyclerView
                // Only a LinearLayoutManager or a subclass gives visible positions; any other
                // manager returns silently.
                val layoutManager = rcy.layoutManager ?: return
                if (layoutManager is LinearLayoutManager) {
                    startIndex = layoutManager.findFirstVisibleItemPosition()
                    endIndex = layoutManager.findLastVisibleItemPosition()
                } else {
                    return
                }
            } else {
                return
            }

            // Both finders return -1 when no item is laid out.
            if (startIndex == -1 || endIndex == -1) {
                logD("checkItemViewExpose, 无任何曝光对象!")
                return
            } else if (filter) {
                if (lastStartIndex == startIndex && lastEndIndex == endIndex) {
                    return
                }
            }

            val count = endIndex - startIndex + 1
            if (count == 0) {
                return
            }

            // 检查当前屏幕显示的元素
            // 设置已经曝光的索引
            if (onItemViewRangExpose(recyclerView, startIndex, endIndex)) {
                // The range is recorded only when some item newly started, so a range that started
                // nothing is checked again on the next scroll step.
                this.lastStartIndex = startIndex
                this.lastEndIndex = endIndex
            }
        } catch (e: Exception) {
            logE("checkItemViewExpose error!", e)
        }
    }

    @CallSuper
    open fun onItemViewRangExpose(
            recyclerView: RecyclerView,
            startIndex: Int,
            endIndex: Int
    ): Boolean {
        // 取消曝光不符合的ITEM
        val willCancelList = delayRunnableList.filter {
            // Pending items outside the inclusive range start..end are cancelled.
            it.key < startIndex || it.key > endIndex
        }.keys.toList()
        if (willCancelList.isNotEmpty()) {
            onItemViewCancelRangExpose(recyclerView, willCancelList)
        }

        // 检测当前ITEM曝光到的ITEM
        val willExposedList = (startIndex..endIndex)
                .filter {
                    // An item that passes starts only if it has no entry yet. One that fails is
                    // cancelled, which does nothing if it had no runnable; with proportion 0.5, an
                    // item showing 40 % is cancelled.
                    if (onItemViewCheckedExpose(recyclerView, it)) {
                        !delayRunnableList.containsKey(it)
                    } else {
                        onItemViewCancelExpose(recyclerView, it)
                        false
                    }
                }
                .toList()
        if (willExposedList.isNotEmpty()) {
            onItemViewRangBeginExpose(recyclerView, willExposedList)
        }
        // True only if at least one item newly started.
        return willExposedList.isNotEmpty()
    }

    @CallSuper
    open fun onItemViewCheckedExpose(recyclerView: RecyclerView, position: Int): Boolean {
        // findViewByPosition gives null for a position that has no laid-out view, and that counts
        // as not exposed.
        val view = recyclerView.layoutManager?.findViewByPosition(position)
        val exposedToUser = view?.isExposeToUser(itemViewExposeProportion) ?: false
        exposeListener?.onItemViewCheckedExpose(recyclerView, position, exposedToUser)
        return exposedToUser
    }

    @CallSuper
    open fun onItemViewRangBeginExpose(recyclerView: RecyclerView, list: List<Int>) {
        logD("onItemViewRangBeginExpose, ${list.joinToString()}")
        list.forEach {
            onItemViewBeginExpose(recyclerView, it)
        }
    }

    @CallSuper
    open fun onItemViewBeginExpose(recyclerView: RecyclerView, position: Int) {
        // The check runs again when the delay ends, so an item that scrolled away in the meantime
        // is cancelled instead of reported.
        val runnable = object : RcyDelayExposeRunnable(recyclerView, position) {
            override fun onExpose(view: RecyclerView, exposeTime: Long) {
                if (onItemViewCheckedExpose(view, this.position)) {
                    onItemViewExposed(view, this.position, exposeTime)
                } else {
                    onItemViewCancelExpose(view, this.position)
                }
            }
        }
        // Stored before posting so that a check before the delay ends sees the item as pending.
        delayRunnableList[position] = runnable
        exposeListener?.onItemViewBeginExpose(recyclerView, position)
        // The delay is itemViewExposeTime in ms.
        postDelayed(runnable, itemViewExposeTime)
    }

    @CallSuper
    open fun onItemViewExposed(recyclerView: RecyclerView, position: Int, exposeTime: Long) {
        logD("onItemViewExposed, position=$position, exposeTime=${exposeTime}ms")
        exposeListener?.onItemViewExposed(recyclerView, position, exposeTime)
    }

    @CallSuper
    open fun onItemViewCancelRangExpose(recyclerView: RecyclerView, list: List<Int>) {
        logD("onItemViewCancelRangExpose, ${list.joinToString()}")
        list.forEach {
            onItemViewCancelExpose(recyclerView, it)
        }
    }

    @CallSuper
    open fun onItemViewCancelExpose(
            recyclerView: RecyclerView,
            position: Int,
            runnable: RcyDelayExposeRunnable? = null
    ) {
        // When a runnable is passed, the map is left to the caller; otherwise the entry is removed
        // here. The listener is told only if a runnable existed.
        val curRunnable = runnable ?: delayRunnableList.remove(position)
        if (curRunnable != null) {
            logD("onItemViewCancelExpose, position=$position")
            removeCallbacks(curRunnable)
            exposeListener?.onItemViewCancelExpose(recyclerView, position)
        }
    }

    /**
     * Its defaults are 500 ms and half the item area.
     */
    class Builder : AbsViewExposer.Builder<Builder, RecyclerViewExposer>() {
        private var itemViewExposeTime = 500L
        private var itemViewExposeProportion: Double = 0.5
    }

    /**
     * Carries the position so that onExpose and toString can name the item.
     */
    abstract class RcyDelayExposeRunnable(
            view: RecyclerView,
            val position: Int
    ) : AbsViewExposer.DelayExposeRunnable<RecyclerView>(view) {
        override fun toString(): String {
            return "position=$position, exposeTime=${exposeTime()} ms"
        }
    }

    /**
     * For each item the listener gets onItemViewCheckedExpose on every check, then
     * onItemViewBeginExpose when a delay starts, then onItemViewExposed or onItemViewCancelExpose.
     */
    interface OnRecyclerViewExposeListener : AbsViewExposer.OnViewExposeListener<RecyclerView> {
        fun onItemViewExposed(recyclerView: RecyclerView, position: Int, exposeTime: Long)

        fun onItemViewCancelExpose(recyclerView: RecyclerView, position: Int)

        fun onItemViewCheckedExpose(recyclerView: RecyclerView, position: Int, exposedToUser: Boolean)

        fun onItemViewBeginExpose(recyclerView: RecyclerView, position: Int)
    }
}
