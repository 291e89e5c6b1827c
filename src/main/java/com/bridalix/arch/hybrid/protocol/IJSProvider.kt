/*
 * Contract each JS provider implements. The host forwards lifecycle events and activity results to
 * it, and handler receives a named event from H5 with JSON params and answers through callback.
 * AbsProvider keeps the view given to onCreate and reads its context from it.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Intent
import android.os.Bundle

import com.google.gson.JsonElement

import org.json.JSONException

interface IJSProvider {
    /**
     * onCreate时调用
     */
    fun onCreate(hybridView: IHybridView?)

    /**
     * 可用时调用
     */
    fun onStart()

    /**
     * 不可用时调用
     */
    fun onStop()

    /**
     * 保存信息
     */
    fun onSaveInstanceState(outState: Bundle)

    /**
     * 不是前台，能看见时回调
     */
    fun onPause()

    /**
     * 再次处于前台时回调
     */
    fun onResume()

    /**
     * 可见性变动时回调
     */
    fun onVisibleChanged(visible: Boolean)

    /**
     * 销毁
     */
    fun onDestroy()


    /**
     * 用于H5与原生的交互
     *
     * @param event
     * @param params
     * @param callback
     */
    @Throws(JSONException::class)
    fun handler(event: String?, params: JsonElement?, callback: JSCallback?)

    /**
     * Activity结果返回后回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
