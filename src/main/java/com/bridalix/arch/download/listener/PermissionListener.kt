package com.bridalix.arch.download.listener

/**
 *
 * 权限申请
 * @ClassName PermissionListener
 *
 */
interface PermissionListener {
    /**
     * 权限回调
     * @param hasPermission true-有权限
     */
    fun permission(hasPermission: Boolean)
}
