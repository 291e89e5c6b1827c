/*
 * Binds a list of ForwardMode entries into setting rows for a RecyclerView. The multi-item base
 * adapter picks each row's layout from the item's type, and convert hands every row to bindItem,
 * which fills the title and description and toggles the new-flag and checkbox views from the
 * entry's fields.
 */
package com.prirofen.akapp.forward.adapter

import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.forward.ForwardMode
import com.prirofen.akapp.entity.SettingEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ForwardTypeAdapter(data: List<ForwardMode>) : BaseMultiItemQuickAdapter<ForwardMode, BaseViewHolder>(data) {

    init {
        // Out-of-stock and image entries share item_setting_dialog2; only the plain forward type
        // uses item_setting_dialog.
        addItemType(SettingEntity.FORWARD_TYPE,R.layout.item_setting_dialog)
        addItemType(SettingEntity.FORWARD_OUT_OF_STOCK,R.layout.item_setting_dialog2)
        addItemType(SettingEntity.FORWARD_IMAGE_TYPE,R.layout.item_setting_dialog2)
    }


    private fun bindItem(holder: BaseViewHolder?,mode: ForwardMode?) {

        // A null or empty name hides the title view instead of showing blank text; the description
        // below follows the same rule.
        if (mode?.tabName.isNullOrEmpty()) {
            holder?.setGone(R.id.tv_item_title, false)
        } else {
            holder?.setGone(R.id.tv_item_title, true)
            holder?.setText(R.id.tv_item_title, mode?.tabName)
        }

        if (mode?.tabDesc.isNullOrEmpty()) {
            holder?.setGone(R.id.tv_item_desc, false)
        } else {
            holder?.setGone(R.id.tv_item_desc, true)
            holder?.setText(R.id.tv_item_desc, mode?.tabDesc)
        }

        if (mode != null) {
            holder?.setGone(R.id.tv_item_flag_new, mode.isTabNewFlag)
        }

        if (mode?.isDefault!!) {
            holder?.setGone(R.id.checkbox, true)
        } else {
            holder?.setGone(R.id.checkbox, false)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: ForwardMode?) {
        bindItem(holder,item)
    }

}
