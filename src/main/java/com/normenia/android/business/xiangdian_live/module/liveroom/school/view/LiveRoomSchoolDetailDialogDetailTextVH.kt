/*
 * Text row holder, typed to the text item binding so the adapter can assign its text variable.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolDetailDialogTextBinding

class LiveRoomSchoolDetailDialogDetailTextVH(
    activity: Activity, @LayoutRes resLayout: Int, parent: ViewGroup
) : SimpleBindingViewHolder<LiveItemSchoolDetailDialogTextBinding>(activity, resLayout, parent)
