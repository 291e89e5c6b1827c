/*
 * Shows a bottom sheet listing every talent from the "DATA" list in the extra bundle. onCreate
 * sets the title and close button, gives the list a vertical layout manager and divider, and
 * attaches YouxueDetailTalentListDialogAdapter. The data is set only after the adapter is
 * attached, and rows do nothing when tapped.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity
import com.prirofen.akapp.databinding.YxDialogDetailBottomListBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration

class YouxueDetailTalentsDialog(private val activity: BaseBindingActivity<*>, extra: Bundle) : BaseBottomSheetDialog<YxDialogDetailBottomListBinding>(activity, extra) {
    override fun layoutId(): Int {
        return R.layout.yx_dialog_detail_bottom_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.titleText?.text = activity.getString(R.string.yx_talents)
        binding?.closeIcon?.setOnClickListener { onCloseClick(it) }
        binding?.recyclerView?.layoutManager= LinearLayoutManager(activity)
        binding?.recyclerView?.addItemDecoration(LinearOnlyInsideItemDecoration(activity, 20f, 1))
        // This dialog uses YouxueDetailTalentListDialogAdapter, which takes the activity, rather
        // than YouxueDetailTalentsDialogAdapter.
        val adapter = YouxueDetailTalentListDialogAdapter(activity)
        binding?.recyclerView?.adapter = adapter
        // The list gets 10 dp of padding at top and bottom, converted to pixels for this screen.
        binding?.recyclerView?.setPadding(0, ScreenUtil.dp2px(activity, 10), 0, ScreenUtil.dp2px(activity, 10))
        // The list read under "DATA" must hold YouxueTalentEntity parcelables.
        adapter.setData(getExtra().getParcelableArrayList<YouxueTalentEntity>("DATA"))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
