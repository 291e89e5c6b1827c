/*
 * MXApp calls these hooks on app-wide transitions: first activity created, foreground, background,
 * and stack emptied.
 */
package com.bridalix.arch.basic

interface AppStatusCallback {

    /**
     * App启动时执行的操作
     */
    fun onAppStart()

    /**
     * App在前台时执行的操作
     */
    fun onAppForeground()

    /**
     * App在后台时执行的操作
     */
    fun onAppBackground()

    /**
     * App停止时执行的操作
     */
    fun onAppKilled()
}
