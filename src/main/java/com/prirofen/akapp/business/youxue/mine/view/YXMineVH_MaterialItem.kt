/*
 * Binds one material row of the mine list and handles taps on it. When the material is tied to
 * products or to activities, bindItem fills a horizontal nested list with the matching adapter.
 * onClick tells taps apart by the view passed in: the title opens a delete popup, the time text
 * opens a forward dialog, and the name opens the publish page. A delete posts a refresh event once
 * the model returns a result, while an OK return from the publish page swaps the edited material
 * into the same row. bindItem has to run before onClick, because the handlers read the material
 * and position it stores.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.altavik.android.rudolph.Rudolph
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.business.youxue.common.YXModel
import com.prirofen.akapp.business.youxue.detail.view.YXDetailActivityAdapter
import com.prirofen.akapp.business.youxue.detail.view.YXDetailProductAdapter
import com.prirofen.akapp.business.youxue.forward.view.MTForwardDialog
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineMaterialBinding
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideDivideItemDecoration
import org.greenrobot.eventbus.EventBus
import com.prirofen.akapp.business.youxue.mine.model.YXMaterialListRefreshEvent

class YXMineVH_MaterialItem(
    adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : YXMineVH<YxItemMineMaterialBinding>(adapter, viewGroup, layoutId) {
    /**
     * Replaced on every bind; before the first bind it is null, so the click actions would pass
     * null ids.
     */
    private var material: YXMaterialEntity? = null
    /**
     * Adapter position from the last bind; onMaterialResult reads it to find the row to update.
     */
    private var position = 0
    private var layoutManager: ConsistencyLinearLayoutManager? = null
    private val dividerDecoration: LinearOnlyInsideDivideItemDecoration

    init {
        // Created once per holder and handed to the nested RecyclerView on each bind, so rebinding
        // reuses the same manager.
        layoutManager = ConsistencyLinearLayoutManager(adapter.getActivity(), LinearLayout.HORIZONTAL, false)
        dividerDecoration = LinearOnlyInsideDivideItemDecoration(adapter.getActivity(), LinearLayout.HORIZONTAL, 7.0f)
    }

    private fun deleteMaterial() {
        val model = YXModel()
        model.deleteMaterial(material?.materialId)
            .subscribe(object : ValueObserver<Any?>() {
                override fun onResult(o: Any?) {
                    // A null result counts as no success, and no refresh event is posted.
                    if (o == null) return
                    // The row is not removed here; reloading is left to whoever subscribes to
                    // YXMaterialListRefreshEvent.
                    EventBus.getDefault().post(YXMaterialListRefreshEvent())
                }
            })
    }

    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        this.position = position
        val entity = adapter.getItemData(position) as YXMineHomeItemEntity
        material = entity.materialEntity
        binding!!.material = entity.materialEntity
        binding!!.item = this@YXMineVH_MaterialItem
        // Products are checked first, so a material that passes both checks shows only its product
        // list.
        if (material != null && material!!._isBindProduct()) {
            binding!!.recyclerView.layoutManager = layoutManager
            // Removing before adding keeps a single divider on a recycled holder; adding alone
            // would stack one more decoration on every rebind.
            binding!!.recyclerView.removeItemDecoration(dividerDecoration)
            binding!!.recyclerView.addItemDecoration(dividerDecoration)
            val productAdapter = YXDetailProductAdapter(adapter.getActivity(), material!!.materialId)
            binding!!.recyclerView.adapter = productAdapter
            productAdapter.setData(material!!.productList)
        } else if (material != null && material!!._isBindActivity()) {
            binding!!.recyclerView.layoutManager = layoutManager
            binding!!.recyclerView.removeItemDecoration(dividerDecoration)
            binding!!.recyclerView.addItemDecoration(dividerDecoration)
            val activityAdapter = YXDetailActivityAdapter(
                adapter.getActivity(),
                true,
                material!!.studytourId,
                material!!.materialId
            )
            binding!!.recyclerView.adapter = activityAdapter
            activityAdapter.setData(material!!.activityList)
        }
    }

    fun onClick(view: View) {
        if (view == binding!!.titleText) {
            val pop = DeleteMaterialPopWindow(
                adapter.getActivity(),
                object : DeleteMaterialListener {
                    override fun onDeleteClick() {
                        deleteMaterial()
                    }
                }
            )
            // Moves the popup left of the title's edge by 17 dp converted to pixels.
            pop.showAsDropDown(binding!!.titleText, -ScreenUtil.dp2px(adapter.getActivity(), 17), 0)
        } else if (view == binding!!.timeText) {
            val bundle = Bundle()
            bundle.putString("studytourId", material?.studytourId)
            bundle.putString("materialId", material?.materialId)
            // The host activity must be a YXBaseBindingActivity here, or the cast throws.
            val forwardDialog = MTForwardDialog(adapter.getActivity() as YXBaseBindingActivity?, bundle)
            forwardDialog.bindViewModel()
        } else if (view == binding!!.nameText) {
            Rudolph.builder("akapp://mall.example/material_publish")
                .putExtra("materialId", material?.materialId)
                .putExtra("studytourId", material?.studytourId)
                .build()
                .open(adapter.getActivity(), 11)
            val item = this
            // The callback captures this holder, so the result is written back through its adapter
            // and its last bound position.
            adapter.getActivity().setExtraActivityResultCallback { requestCode, resultCode, data ->
                onMaterialResult(
                    item,
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    companion object {
        // Puts the edited material back into the list item it was opened from.
        private fun onMaterialResult(item: YXMineVH_MaterialItem, requestCode: Int, resultCode: Int, data: Intent) {
            // Only request code 11 with RESULT_OK is handled; any other pair leaves the list
            // unchanged.
            if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                // Without a "DATA" parcelable there is nothing to apply, so it returns.
                val material = data.getParcelableExtra<YXMaterialEntity>("DATA") ?: return
                // Returns if the stored position yields null; an item of another type would make
                // the cast throw.
                val entity = item.adapter.getItemData(item.position) as YXMineHomeItemEntity? ?: return
                entity.materialEntity = material
                // Redrawing the row runs bindItem again, which shows the new material.
                item.adapter.notifyItemChanged(item.position)
            }
        }
    }
}
