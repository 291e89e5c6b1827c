/*
 * Base class for JS providers. onCreate stores the IHybridView that context reads from, and the
 * lifecycle methods do nothing by default. handler rejects every event as a nonexistent API unless
 * it is overridden. Activity results are routed by request code: newRequestCode stores a callback,
 * and onActivityResult hands the result to it.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException

abstract class AbsProvider : IJSProvider {
    val gson: Gson = GsonBuilder().create()
    open var hybridView: IHybridView? = null
    open val context: Context?
        get() = hybridView?.getContext()
    /**
     * Codes start at 20000 and rise by one per registration, so the first two calls return 20000
     * and 20001.
     */
    private var requestCode = 20000
    private val requestList: MutableMap<Int, OnActivityResultCallback?> =
        ArrayMap()

    /**
     * 登记回调并返回当前请求码，之后请求码自增
     */
    open fun newRequestCode(callback: OnActivityResultCallback?): Int {
        requestList[requestCode] = callback
        return requestCode++
    }


    override fun onCreate(hybridView: IHybridView?) {
        this.hybridView = hybridView
    }

    override fun onStart() {}
    override fun onStop() {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onDestroy() {}
    override fun onVisibleChanged(visible: Boolean) {}
    override fun onSaveInstanceState(outState: Bundle) {}


    @Throws(IllegalStateException::class)
    override fun handler(event: String?, params: JsonElement?, callback: JSCallback?) {
        callback?.onError(JSResult.RESULT_ERROR_NOTEXIST_API, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Removing the entry means each callback fires at most once. An unknown or already used
        // code yields null, and then nothing is called.
        val callback = requestList.remove(requestCode)
        callback?.onActivityResult(resultCode, data)
    }

    @Throws(HybridException::class)
    protected fun checkParamsIsNull(request: Any?) {
        if (request == null) {
            throw HybridException(JSResult.RESULT_ERROR_PARAMS_ILLEGALITY, "参数无效！")
        }
    }
}
