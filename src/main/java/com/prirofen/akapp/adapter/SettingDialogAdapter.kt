/*
 * Fills a settings dialog list, choosing a row layout by each SettingEntity's item type. The init
 * block maps three types onto two layouts. convert then shows or hides each view from the entity's
 * fields, and setGone(id, true) makes a view visible. Item types with no branch get no binding at
 * all.
 */
package com.prirofen.akapp.adapter

import com.prirofen.akapp.R
import com.prirofen.akapp.entity.SettingEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SettingDialogAdapter(data: List<SettingEntity>) : BaseMultiItemQuickAdapter<SettingEntity, BaseViewHolder>(data) {

    init {

        addItemType(SettingEntity.FORWARD_TYPE, R.layout.item_setting_dialog)
        // Out-of-stock and image rows share the second layout but fill different views in it.
        addItemType(SettingEntity.FORWARD_OUT_OF_STOCK, R.layout.item_setting_dialog2)
        addItemType(SettingEntity.FORWARD_IMAGE_TYPE, R.layout.item_setting_dialog2)

    }

    override fun convert(helper: BaseViewHolder?, item: SettingEntity?) {

        when (item?.getItemType()) {
            SettingEntity.FORWARD_TYPE -> {
                // The title and description are shown only when their text is non-empty and are
                // otherwise removed from layout.
                if (item?.tabName.isNullOrEmpty()) {
                    helper?.setGone(R.id.tv_item_title, false)

                } else {
                    helper?.setGone(R.id.tv_item_title, true)
                    helper?.setText(R.id.tv_item_title, item?.tabName)

                }

                if (item?.tabDesc.isNullOrEmpty()) {
                    helper?.setGone(R.id.tv_item_desc, false)
                } else {
                    helper?.setGone(R.id.tv_item_desc, true)
                    helper?.setText(R.id.tv_item_desc, item?.tabDesc)

                }



                // When the new flag is null the flag view is left as the recycled row last set it.
                item?.isTabNewFlag
                    ?.let { helper?.setGone(R.id.tv_item_flag_new, it) }

                // isChecked must be non-null for this row type, or the double-bang throws.
                if (item!!.isChecked!!){
                    helper?.setGone(R.id.checkbox, true)
                } else {
                    helper?.setGone(R.id.checkbox, false)
                }

            }

            SettingEntity.FORWARD_OUT_OF_STOCK ->{
                helper?.setGone(R.id.tv_content2_dialog2, true)
                helper?.setText(R.id.tv_content2_dialog2, item?.tabName)
            }

            SettingEntity.FORWARD_IMAGE_TYPE -> {
                helper?.setText(R.id.tv_content_dialog2, item?.tabName)


                if (item?.tabDesc.isNullOrEmpty()) {
                    helper?.setGone(R.id.tv_desc_dialog2, false)
                } else {
                    helper?.setGone(R.id.tv_desc_dialog2, true)
                    helper?.setText(R.id.tv_desc_dialog2, item?.tabDesc)

                }

            }

        }



    }





}
