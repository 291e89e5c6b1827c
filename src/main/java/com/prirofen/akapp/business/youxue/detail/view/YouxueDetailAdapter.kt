/*
 * Feeds the detail screen's list, picking a view type and holder per item through YouxueDetailVH
 * and handing binding and recycling to the holder. It keeps the cover view of the pin-tab holder
 * so its vertical screen position can be read later. It also carries the youxue id, the owning
 * activity and two playback or pin flags that holders can read.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailItemEntity
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter

class YouxueDetailAdapter(private val activity: BaseBindingActivity<*>, private val youxueId: String?) : BaseAdapter<YouxueDetailItemEntity, YouxueDetailVH<*>>() {
    var isPinned: Boolean = false
    /** Set once the top video has been started, so rebinding the top row does not start it again. */
    var hasAutoPlayed: Boolean = false
    /**
     * Set from the cover view whenever a YouxueDetailVH_PinTab is created. If several are created,
     * the most recent one is kept.
     */
    private var pinTabView: View? = null

    override fun getItemId(position: Int): Long {
        // The position is passed to itemId as a fallback value. If there is no item at that
        // position, the position itself is the id.
        return getItemData(position)?.itemId(position.toLong()) ?: position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return YouxueDetailVH.getViewType(getItemData(position))
    }

    fun getActivity(): BaseBindingActivity<*> {
        return activity
    }

    /**
     * Returns -1 until a pin-tab holder exists. Otherwise it returns the cover view's y in screen
     * coordinates, so 0 is the top edge of the screen.
     */
    fun getPinTabScreenY(): Int {
        if (pinTabView == null) return -1
        val location = intArrayOf(0, 0)
        pinTabView!!.getLocationOnScreen(location)
        return location[1]
    }

    fun getYouxueId(): String? {
        return youxueId
    }

    override fun onBindViewHolder(vh: YouxueDetailVH<*>, i: Int) {
        vh.bindItem(i, getItemData(i))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): YouxueDetailVH<*> {
        // Here i is the view type returned by getItemViewType, not a list position.
        val vh = YouxueDetailVH.create(this, viewGroup, i)
        if (vh is YouxueDetailVH_PinTab) {
            pinTabView = vh.getCoverView()
        }
        return vh
    }

    override fun onViewRecycled(holder: YouxueDetailVH<*>) {
        holder.onRecycled()
    }
}
