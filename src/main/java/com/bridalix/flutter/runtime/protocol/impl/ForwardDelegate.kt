/*
 * Declares the host-side operations for page navigation, opening a URL, copying text and
 * requesting permissions, each given a Context.
 */
package com.bridalix.flutter.runtime.protocol.impl

import android.content.Context

interface ForwardDelegate {

    /**
     * 页面跳转
     */
    fun navigate(context: Context, data: Map<String, Any>)

    /**
     * 打开URL
     */
    fun openUrl(context: Context, url: String?)

    /**
     * 复制文本
     */
    fun copyText(context: Context, url: String?)

    /**
     * 请求权限
     */
    fun requestPermissions(context: Context, permissions: List<String>)
}
