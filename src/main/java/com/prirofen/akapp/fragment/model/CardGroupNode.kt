/*
 * Expandable brand-level cart row holding SKU-level CardProductNode children.
 */
package com.prirofen.akapp.fragment.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

//品牌级别的购物车
class CardGroupNode : AbstractExpandableItem<CardProductNode>(), MultiItemEntity {

    //内部集合类型  0 品牌
    override fun getItemType(): Int {
        // Type 0 distinguishes brand rows from SKU rows, which report 1.
        return 0
    }

    override fun getLevel(): Int {
        return 0
    }
}
