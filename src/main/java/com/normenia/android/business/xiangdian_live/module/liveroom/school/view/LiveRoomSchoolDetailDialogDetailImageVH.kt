/*
 * Image row holder that sizes its image area once, when it is created, from the screen width.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolDetailDialogImageBinding
import com.bridalix.android.library.kit.util.ScreenUtil

class LiveRoomSchoolDetailDialogDetailImageVH(
    activity: Activity, @LayoutRes resLayout: Int, parent: ViewGroup
) : SimpleBindingViewHolder<LiveItemSchoolDetailDialogImageBinding>(activity, resLayout, parent) {

    init {
        val screenWidth = ScreenUtil.getScreenWidth(activity)
        val width = screenWidth - ScreenUtil.dp2Px(activity, 32f)
        val params = binding.view1.layoutParams
        // Only the height is changed, to the screen width minus 32dp. For example, 1080px at 3x
        // density gives 1080 − 96 = 984px.
        params.height = width
        binding.view1.layoutParams = params
    }
}
