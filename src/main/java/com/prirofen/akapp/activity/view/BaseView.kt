/*
 * Screen contract for presenters: progress dialog control, a Context, and a lifecycle as
 * LifecycleOwner.
 */
package com.prirofen.akapp.activity.view

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface BaseView : LifecycleOwner {

    /**
     * 显示进度框
     * @param content 进度框内容
     */
    fun showProgress(content: String)

    /**
     * 取消进度框
     */
    fun cancelProgress()

    fun getContext(): Context
}
