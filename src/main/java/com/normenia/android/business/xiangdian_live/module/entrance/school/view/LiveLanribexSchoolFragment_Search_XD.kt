/*
 * Search-mode school fragment on the XD layout that hands the base class its refresh layout and
 * list and adds nothing else.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import androidx.recyclerview.widget.RecyclerView

import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolXdBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 爱豆学堂直播课，搜索fragment
 */
class LiveLanribexSchoolFragment_Search_XD : LiveLanribexSchoolFragment<LiveFragmentLanribexSchoolXdBinding>(), ILiveBizSearch {

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return binding?.srlLanribexSchool
    }

    override fun getRecyclerView(): RecyclerView? {
        return binding?.rvLanribexSchool
    }

    override fun getMode(): Int {
        return 1
    }

    override fun bindFragment() {
        binding?.fragment = this
    }

    /**
     * Left empty, so only the base class's own setup runs for this fragment.
     */
    override fun extraInit() {}

}
