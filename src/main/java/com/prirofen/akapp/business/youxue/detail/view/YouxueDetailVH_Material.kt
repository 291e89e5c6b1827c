/*
 * Binds one material row of the detail list: the material from the adapter's item at this position
 * goes to the layout, and a horizontal media list shows either its bound products or, failing
 * that, its bound activities, or is hidden. The list's adapter is reused when it already has the
 * needed type; otherwise a layout manager, a new adapter and one spacing decoration are installed.
 * Taps on the name, date and title texts open the product page or dialog, open the forward dialog,
 * or copy the description.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailItemEntity
import com.prirofen.akapp.business.youxue.forward.view.MTForwardDialog
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity
import com.prirofen.akapp.databinding.YxItemDetailMaterialBinding
import com.prirofen.akapp.utils.ClipboardUtils
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration
import com.bridalix.arch.utils.ToastUtils

/**
 * 游学详情页的素材条目
 */
class YouxueDetailVH_Material(private val detailAdapter: YouxueDetailAdapter, viewGroup: ViewGroup, layoutId: Int) :
    YouxueDetailVH<YxItemDetailMaterialBinding>(detailAdapter, viewGroup, layoutId) {

    /** 根据position渲染View */
    override fun bindItem(position: Int, item: YouxueDetailItemEntity?) {
        // The item is read from the adapter by position; the item parameter is not used here.
        val detailItem = detailAdapter.getItemData(position)
        val material = detailItem?.materialEntity
        binding?.setMaterial(material)
        material?.apply {
            if (material._isBindProduct()) {
                binding?.mediaList?.visibility = View.VISIBLE
                // The safe cast yields null when the recycled holder carries the activity adapter,
                // so a product adapter is then built in its place.
                var productAdapter = binding?.mediaList?.adapter as? YXDetailProductAdapter
                if (productAdapter == null) {
                    binding?.mediaList?.setLayoutManager(LinearLayoutManager(detailAdapter.getActivity(),
                        LinearLayoutManager.HORIZONTAL, false))
                    productAdapter = YXDetailProductAdapter(detailAdapter.getActivity(), material.materialId)
                    // Old spacing decorations are dropped before one is added, so switching
                    // adapter types on a recycled holder does not stack gaps.
                    removeSpacingDecorations()
                    binding?.mediaList?.addItemDecoration(LinearOnlyInsideItemDecoration(activity, 6f, 0))
                    binding?.mediaList?.setAdapter(productAdapter)
                }
                // Data is set on every bind, also when the adapter was reused.
                productAdapter.setData(material.productList)
            } else if (material._isBindActivity()) {
                binding?.mediaList?.visibility = View.VISIBLE
                var activityAdapter = binding?.mediaList?.adapter as? YXDetailActivityAdapter
                if (activityAdapter == null) {
                    binding?.mediaList?.setLayoutManager(LinearLayoutManager(detailAdapter.getActivity(),
                        LinearLayoutManager.HORIZONTAL, false))
                    activityAdapter =
                        YXDetailActivityAdapter(detailAdapter.getActivity(), true, detailAdapter.getYouxueId(), material.materialId)
                    removeSpacingDecorations()
                    binding?.mediaList?.addItemDecoration(LinearOnlyInsideItemDecoration(activity, 6f, 0))
                    binding?.mediaList?.setAdapter(activityAdapter)
                }
                activityAdapter.setData(material.activityList)
            } else {
                binding?.mediaList?.visibility = View.GONE
            }
        }
        //绑定点击事件
        binding?.nameText?.setOnClickListener {
            onProductClick(this@YouxueDetailVH_Material, position, it)
        }
        binding?.dateText?.setOnClickListener {
            onForwardClick(this@YouxueDetailVH_Material, position, it)
        }
        binding?.titleText?.setOnClickListener {
            onCopyDescClick(material, it)
        }
    }

    private fun removeSpacingDecorations() {
        val list = binding?.mediaList ?: return
        // Walks from the last index down so a removal does not shift the indices still to be
        // checked; with three matching decorations, index 2 is removed before 1 and 0.
        for (i in list.itemDecorationCount - 1 downTo 0) {
            if (list.getItemDecorationAt(i) is LinearOnlyInsideItemDecoration) {
                list.removeItemDecorationAt(i)
            }
        }
    }

    private fun onProductClick(holder:YouxueDetailVH_Material, position: Int, view: View?) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        // Re-reads the item at click time; a null or empty product list does nothing, one product
        // opens its page directly with that product's activity and product ids, and two or more
        // open a picker dialog.
        holder.detailAdapter.getItemData(position)?.materialEntity?.let { material ->
            if (material.productList.isNullOrEmpty())
                return
            if (material.productList.size == 1) {
                //单个商品直接跳转
                YXBizCommonUtils.openSucaiPage(holder.activity,
                    material.productList[0].activityId,
                    material.materialId,
                    material.productList[0].productId)
            } else {
                //弹出商品列表弹框
                val bun = Bundle().apply {
                    // The dialog receives the material id and the full product list under these
                    // keys.
                    putString("materialId", material.materialId)
                    putParcelableArrayList("DATA", material.productList)
                }
                YouxueDetailPdtDialog(holder.detailAdapter.getActivity(), bun).show()
            }
        }
    }

    private fun onForwardClick(holder:YouxueDetailVH_Material, position: Int, view: View?) {
        if (FastClickJudge.isFastDoubleClick(1000, "forward")) {
            return
        }
        // A missing material still opens the dialog, with a null material id.
        val material = holder.detailAdapter.getItemData(position)?.materialEntity
        val data = Bundle().apply{
            putString("studytourId",holder.detailAdapter.getYouxueId())
            putString("materialId", material?.materialId)
        }
        // The hard cast requires the host activity to be a YXBaseBindingActivity and throws
        // otherwise.
        MTForwardDialog(holder.detailAdapter.getActivity() as YXBaseBindingActivity, data).bindViewModel()
    }

    private fun onCopyDescClick(entity: YXMaterialEntity?, view: View?) {
        if (FastClickJudge.isFastDoubleClick(1000, "copyDesc")) {
            return
        }
        // Copies the description of the material captured at bind time; the toast follows without
        // checking it.
        ClipboardUtils.get().setPrimaryClip(entity?.materialDesc)
        ToastUtils.getInstance().showShort("已复制")
    }

}
