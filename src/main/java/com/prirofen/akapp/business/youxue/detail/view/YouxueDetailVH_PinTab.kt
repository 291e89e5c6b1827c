/*
 * Binds the pinned tab row: on each bind it takes the tab index shared by the host activity's view
 * model and passes this holder to the layout, which reads it through getTabIndex. Tab taps are
 * forwarded as clicks on the activity's own date and name views, so the tab switching itself runs
 * in the activity.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableInt
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailItemEntity
import com.prirofen.akapp.databinding.YxItemDetailPinTabBinding

/**
 * 游学详情页的吸顶Tab条目
 */
class YouxueDetailVH_PinTab(private val detailAdapter: YouxueDetailAdapter, viewGroup: ViewGroup, layoutId: Int) :
    YouxueDetailVH<YxItemDetailPinTabBinding>(detailAdapter, viewGroup, layoutId) {

    /**
     * Starts at 0 and is replaced on bind only when the host is a YouxueDetailActivity; a null
     * view model leaves it null.
     */
    private var tabIndex: ObservableInt? = ObservableInt(0)

    /** 根据position渲染View */
    override fun bindItem(position: Int, item: YouxueDetailItemEntity?) {
        (detailAdapter.getActivity() as? YouxueDetailActivity)?.let {
            tabIndex = it.viewModel?.tabIndex
        }
        binding.setPinTab(this)
        binding?.rightTextView?.setOnClickListener {
            onFirstTabClick(this, it)
        }
        binding?.leftTextView?.setOnClickListener {
            onSecondTabClick(this, it)
        }
    }

    override fun getCoverView(): View? {
        return binding?.rootLayout
    }

    private fun onFirstTabClick(holder: YouxueDetailVH_PinTab, view: View?) {
        (holder.detailAdapter.getActivity() as? YouxueDetailActivity)?.let {
            it.binding?.tvDate?.performClick()
        }
    }

    private fun onSecondTabClick(holder: YouxueDetailVH_PinTab, view: View?) {
        (holder.detailAdapter.getActivity() as? YouxueDetailActivity)?.let {
            it.binding?.tvName?.performClick()
        }
    }

    fun getTabIndex(): ObservableInt? {
        return tabIndex
    }
}
