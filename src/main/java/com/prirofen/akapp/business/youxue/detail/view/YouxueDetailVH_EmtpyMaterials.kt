/*
 * A view holder for the empty-materials layout; it inherits every default, so it only shows the
 * layout.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.ViewGroup

import com.prirofen.akapp.databinding.YxItemDetailEmtpyBinding

class YouxueDetailVH_EmtpyMaterials(adapter: YouxueDetailAdapter, viewGroup: ViewGroup, layoutId: Int) : YouxueDetailVH<YxItemDetailEmtpyBinding?>(adapter, viewGroup, layoutId)
