package com.prirofen.akapp.business.youxue.detail.view

import android.view.ViewGroup
import com.prirofen.akapp.databinding.YxItemDetailReachBottomBinding

/**
 * 游学详情页的到底提示条目
 */
class YouxueDetailVH_ReachBottom(detailAdapter: YouxueDetailAdapter, viewGroup: ViewGroup, layoutId: Int) :
    YouxueDetailVH<YxItemDetailReachBottomBinding>(detailAdapter, viewGroup, layoutId)
