package com.bridalix.arch.share.adapter

import com.bridalix.arch.share.bean.ShareItemInfo

/**
 * 申请回调
 */
interface OnItemOnclickListener {

    /**
     * 回调方法
     */
    fun onItemClickListner(position:Int,info: ShareItemInfo)

}
