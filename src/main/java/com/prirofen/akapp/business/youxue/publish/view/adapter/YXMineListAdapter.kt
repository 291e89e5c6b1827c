/*
 * Adapts YXMineHomeItemEntity items into a list. Each item's itemType is its view type, and
 * YXMineVH.create builds the matching holder. When a YXMineVH_MaterialHeader holder is created,
 * the adapter keeps its highlight view so getHeaderScreenY can report that view's on-screen Y.
 * Binding errors are logged instead of thrown, and holders are unbound when recycled.
 */
package com.prirofen.akapp.business.youxue.publish.view.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.mine.view.YXMineVH
import com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialHeader
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter

class YXMineListAdapter(private var activity: BaseBindingActivity<*>)
    : BaseAdapter<YXMineHomeItemEntity, YXMineVH<out ViewDataBinding>>() {
    private var materialHeaderView: View? = null

    override fun getItemViewType(position: Int): Int {
        // Every position must hold a non-null item, or this throws.
        val item = getItemData(position)!!
        return item.itemType
    }

    fun getActivity(): BaseBindingActivity<*> {
        return activity
    }

    fun getHeaderScreenY(): Int {
        // Returns -1 until a material header holder has been created.
        if (materialHeaderView == null) return -1
        val top = IntArray(2)
        // getLocationOnScreen fills [x, y], so index 1 is the screen Y.
        materialHeaderView!!.getLocationOnScreen(top)
        return top[1]
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): YXMineVH<out ViewDataBinding> {
        val myViewHolder = YXMineVH.create(this, viewGroup, viewType)!!
        if (myViewHolder is YXMineVH_MaterialHeader) {
            // Only the most recently created header holder's view is kept.
            materialHeaderView = myViewHolder.getHighlightView()
        }
        return myViewHolder
    }

    override fun onBindViewHolder(holder: YXMineVH<out ViewDataBinding>, position: Int) {
        try {
            holder.bindItem(this, position)
        } catch (e: Exception) {
            Log.e("YXMineListAdapter", "bindItem failed at position $position", e)
        }
    }

    override fun onViewRecycled(holder: YXMineVH<out ViewDataBinding>) {
        super.onViewRecycled(holder)
        holder.onUnbind()
    }
}
