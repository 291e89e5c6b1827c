/*
 * Binds one travel row of the floating list through data binding. It sets the title, and it marks
 * the row expanded when its studyTourId matches the chosen travel's. Tapping the row hides the
 * whole host list, then calls onClose and onTravelSelected on the host's listener, in that order.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity
import com.prirofen.akapp.databinding.YxItemMineTravelFloatListBinding
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder

class ViewHolder(private val adapter: FloatTravelListAdapter?, val hostView: YXFloatTravelListView, parentView: ViewGroup, layoutId: Int) : SimpleBindingViewHolder<YxItemMineTravelFloatListBinding>(hostView.context as Activity, layoutId, parentView) {
    override fun bindData(i: Int, o: Any?) {
        super.bindData(i, o)
        // Null items and items that are not travels leave the binding as the base bind set it.
        o?.let {
            if (o is YXTravelEntity) {
                binding.setTitle(o.studyTourTitle)
                // TextUtils.equals treats two nulls as equal. So when there is no adapter or no
                // chosen travel, any row whose studyTourId is null shows as expanded.
                binding.setExpanded(TextUtils.equals(adapter?.getCurChosenTravel()?.studyTourId, o.studyTourId))
                // A fresh listener is attached on every bind, so a recycled row always acts on its
                // current item.
                binding.root.setOnClickListener { v: View? ->
                    hostView.setVisibility(View.GONE)
                    hostView.operateListener?.onClose()
                    hostView.operateListener?.onTravelSelected(o)
                }
            }
        }
    }
}
