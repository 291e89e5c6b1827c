/*
 * Category variant of the school list fragment: a single-column list whose tag comes from the
 * "name" argument. It binds itself into its layout and sizes the list to fill the screen below a
 * fixed offset.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import androidx.recyclerview.widget.RecyclerView

import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolAkcBinding
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.ctx.Ctx
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LiveLanribexSchoolFragment_Category_Akc : LiveLanribexSchoolFragment<LiveFragmentLanribexSchoolAkcBinding>() {


    /**
     * Mode 0 takes the linear-list branch in the base initView.
     */
    override fun getMode() = 0
    /**
     * 标签值
     */
    var tagValue: String? = ""
        private set

    override fun extraInit() {
        // Null when no arguments or no "name" entry were supplied.
        tagValue = arguments?.getString("name")
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
    }

    override fun getRecyclerView(): RecyclerView? {
        // Each call posts a height update, and initView calls this several times. Height is screen
        // minus status bar minus 80dp, so a 2000px screen with a 60px status bar at density 3
        // gives 2000 − 60 − 240 = 1700px.
        binding?.rvLanribexSchool?.post {
            val height = ScreenUtil.getScreenHeight(Ctx.get()) - ScreenUtil.getStatusHeight(activity) - ScreenUtil.dp2Px(Ctx.get(), 80f)
            binding?.rvLanribexSchool?.layoutParams?.height = height
        }
        return binding?.rvLanribexSchool;
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? = binding?.srlLanribexSchool
    override fun bindFragment() {
        binding?.fragment = this
    }
}
