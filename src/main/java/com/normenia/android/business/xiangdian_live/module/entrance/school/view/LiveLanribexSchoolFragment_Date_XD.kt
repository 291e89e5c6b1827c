package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolDateBinding

/**
 * 爱豆学堂直播课，日期fragment
 */
class LiveLanribexSchoolFragment_Date_XD : LiveLanribexSchoolFragment_Date_Base<LiveFragmentLanribexSchoolDateBinding>() {

    /**
     * Both getters return null until the binding exists, and the base class null-checks them
     * before use.
     */
    override fun getRecyclerViewDate(): RecyclerView? {
        return binding?.rvLanribexDate
    }

    override fun getShareBtn(): View? {
        return binding?.ivBtnShare
    }

    override fun bindFragment() {
        binding?.fragment = this
    }
}
