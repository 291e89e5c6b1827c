/*
 * Sets the height of the empty-material placeholder row from the entity's bottom distance, with a
 * fallback size.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineMaterialEmptyBinding
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.widget.StatusBarFillView

class YXMineVH_MaterialEmpty(adapter: YXMineListAdapter, viewGroup: ViewGroup, layoutId: Int) :
    YXMineVH<YxItemMineMaterialEmptyBinding>(adapter,viewGroup,layoutId) {
    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        val data = adapter.getItemData(position) as YXMineHomeItemEntity
        val layoutParams = binding!!.root.layoutParams;
        // A positive bottomDistance is used as given; 0 or less falls back to 90dp plus the status
        // bar height, for example 270 + 72 = 342px at density 3.
        val distance :Int=if(data.bottomDistance>0){
            data.bottomDistance
        }else{
           ScreenUtil.dp2px(adapter.getActivity(), 90) + StatusBarFillView.getStatusBarHeight(adapter.getActivity())
        }
        // Writes into the root's existing layout params rather than assigning a new object.
        layoutParams.height =distance
    }
}
