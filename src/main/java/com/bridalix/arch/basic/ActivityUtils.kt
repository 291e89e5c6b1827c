/*
 * Activity extensions delegating to MXApp: one advances the stack-tracked request code, the other
 * reads or writes the page name.
 */
package com.bridalix.arch.basic

import android.app.Activity

/**
 * activity扩展方法：
 * 1. 获得当前activity的下一个唯一请求码
 * 2. 获得当前activity的Name
 */
fun Activity.nextRequestCode(): Int = MXApp.getActivityNextRequestCode(this)


var Activity.pageName: String?
    get() = MXApp.getActivityInfo(this)?.pageName
    set(value) {
        MXApp.getActivityInfo(this)?.pageName = value
    }
