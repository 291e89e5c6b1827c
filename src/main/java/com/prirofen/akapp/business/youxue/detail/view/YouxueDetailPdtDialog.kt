/*
 * Shows a bottom sheet listing products. Both the list and a material id come from the extra
 * bundle passed in at construction. onCreate sets the title and close button, gives the list a
 * vertical layout manager and divider, and attaches YouxueDetailPdtDialogAdapter with the material
 * id. The data is set only after the adapter is attached. Tapping a row opens a product page
 * through the adapter.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.prirofen.akapp.databinding.YxDialogDetailBottomListBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration

class YouxueDetailPdtDialog(private val activity: BaseBindingActivity<*>, extra: Bundle) : BaseBottomSheetDialog<YxDialogDetailBottomListBinding>(activity, extra) {
    override fun layoutId(): Int {
        return R.layout.yx_dialog_detail_bottom_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.titleText?.text = activity.getString(R.string.all_product)
        binding?.closeIcon?.setOnClickListener { onCloseClick(it) }
        binding?.recyclerView?.layoutManager= LinearLayoutManager(activity)
        binding?.recyclerView?.addItemDecoration(LinearOnlyInsideItemDecoration(activity, 20f, 1))
        // getString returns null when the extra has no "materialId" key, and the adapter accepts
        // that null.
        val adapter = YouxueDetailPdtDialogAdapter(activity, getExtra().getString("materialId"))
        binding?.recyclerView?.adapter = adapter
        // Only bottom padding is added, 20 dp converted to pixels for this screen.
        binding?.recyclerView?.setPadding(0, 0, 0, ScreenUtil.dp2px(activity, 20))
        // The product list is read under the "DATA" key and must hold YXPdtEntity parcelables.
        adapter.setData(getExtra().getParcelableArrayList<YXPdtEntity>("DATA"))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
