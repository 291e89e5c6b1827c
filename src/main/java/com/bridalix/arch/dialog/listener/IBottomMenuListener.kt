package com.bridalix.arch.dialog.listener

/**
 * Implementations must handle a null menuName with a valid position.
 */
interface IBottomMenuListener {
    /**
     * 点击回调
     * @param menuName 菜单名称
     * @param position position
     */
    fun onItemClick(menuName: String?, position: Int)
}
