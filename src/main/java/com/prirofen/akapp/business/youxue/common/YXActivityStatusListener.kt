/*
 * Callback contract for lifecycle events of a BaseBindingActivity; each method receives the
 * activity whose create, resume, pause, finish or destroy step occurred.
 */
package com.prirofen.akapp.business.youxue.common

import com.cyvarel.android.library.style.view.BaseBindingActivity

interface YXActivityStatusListener {
    fun onActivityCreate(activity: BaseBindingActivity<*>)

    fun onActivityFinish(activity: BaseBindingActivity<*>)

    fun onActivityResume(activity: BaseBindingActivity<*>)

    fun onActivityPause(activity: BaseBindingActivity<*>)

    fun onActivityDestroy(activity: BaseBindingActivity<*>)
}
