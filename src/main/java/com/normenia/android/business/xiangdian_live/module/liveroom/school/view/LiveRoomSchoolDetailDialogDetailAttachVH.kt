/*
 * Attachment row holder, typed to the attach item binding so the adapter can set data and reach
 * view0 and view3 directly.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolDetailDialogAttachBinding

class LiveRoomSchoolDetailDialogDetailAttachVH(
    activity: Activity, @LayoutRes resLayout: Int, parent: ViewGroup
) : SimpleBindingViewHolder<LiveItemSchoolDetailDialogAttachBinding>(activity, resLayout, parent)
