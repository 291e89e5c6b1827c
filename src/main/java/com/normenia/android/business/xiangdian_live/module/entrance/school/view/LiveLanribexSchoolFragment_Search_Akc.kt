/*
 * Search-mode school fragment on the Akc layout that gives the base class its refresh layout and
 * list, and needs no setup beyond the base class.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import androidx.recyclerview.widget.RecyclerView

import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolAkcBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 爱豆学堂直播课，搜索fragment
 */
class LiveLanribexSchoolFragment_Search_Akc : LiveLanribexSchoolFragment<LiveFragmentLanribexSchoolAkcBinding>(), ILiveBizSearch {

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return binding?.srlLanribexSchool
    }

    override fun getRecyclerView(): RecyclerView? {
        return binding?.rvLanribexSchool
    }

    /**
     * Reports mode 1 to the base class; the date fragments report 2.
     */
    override fun getMode(): Int {
        return 1
    }

    override fun bindFragment() {
        binding?.fragment = this
    }

    override fun extraInit() {}

}
