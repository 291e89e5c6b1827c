/*
 * Fetches the material list and the product details for a live session and product, and hands the
 * results to a view held only through a weak reference. Both load methods run only when the view
 * is also a Context. Each response callback reads the view again, so a view that is gone by then
 * gets no UI calls. Every outcome hides the refresh indicator: failure, an empty result or
 * success, and success then shows any parsed data. Call release when done; after that,
 * getCurrentView returns null and both loads return at once.
 */
package com.prirofen.akapp.activity.presenter.impl

import android.content.Context
import com.prirofen.akapp.activity.presenter.MoreMaterialPresenter
import com.prirofen.akapp.activity.view.MoreMaterialView
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.prirofen.akapp.api.entity.ProductWrapper
import com.prirofen.akapp.api.manager.LiveApiManager
import com.prirofen.akapp.api.manager.ProductApiManager
import com.prirofen.akapp.entity.Material
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.OkGo
import java.lang.ref.WeakReference
import okhttp3.Call

class MoreMaterialPresenterImpl(moreMaterialView: MoreMaterialView) : MoreMaterialPresenter {

    /**
     * Null after release; the referent can also be collected earlier, so every read goes through
     * getCurrentView.
     */
    private var viewRef: WeakReference<MoreMaterialView>? = null

    init {
        this.viewRef = WeakReference(moreMaterialView)
    }

    private fun getCurrentView(): MoreMaterialView? {
        return this.viewRef?.get()
    }

    fun release() {
        // Cancel pending requests tagged with the view, then drop the reference
        OkGo.getInstance().cancelTag(getCurrentView() ?: "")
        viewRef?.clear()
        viewRef = null
    }

    fun loadMaterials(liveId: String, productId: String) {
        // A null view, whether released or collected, fails this check too, so no request is sent
        // without a live view.
        if (getCurrentView() !is Context) {
            return
        }
        val context: Context = (getCurrentView() as Context)
        ProductApiManager.fetchMaterialList(context, liveId, productId, object : JsonDataCallback() {
            // Only hides the refresh indicator; what the superclass does with the message and code
            // decides any user-facing error.
            override fun onApiFailed(s: String?, i: Int) {
                super.onApiFailed(s, i)
                getCurrentView()?.hideRefresh()
            }

            override fun onApiSuccess(json: JSONObject?, call: Call?, response: ApiResponse?) {
                super.onApiSuccess(json, call, response)
                // The "list" field holds the array as JSON text; if it is null or an empty string,
                // the call stops with the indicator hidden and nothing shown.
                val list: String? = json?.getString("list")
                if (list.isNullOrEmpty()) {
                    getCurrentView()?.hideRefresh()
                    return
                }
                val materialList: ArrayList<Material> = Material.parseList(list)
                getCurrentView()?.hideRefresh()
                getCurrentView()?.showMaterials(materialList)
            }
        })
    }

    fun loadProducts(liveId: String, productId: String) {
        if (getCurrentView() !is Context) {
            return
        }
        LiveApiManager.fetchProductList((getCurrentView() as Context), liveId, arrayListOf(productId), 1, object : JsonDataCallback() {
            override fun onApiFailed(s: String?, i: Int) {
                super.onApiFailed(s, i)
                getCurrentView()?.hideRefresh()
            }

            override fun onApiSuccess(json: JSONObject?, call: Call?, response: ApiResponse?) {
                super.onApiSuccess(json, call, response)
                // The product array is read from "productList", unlike "list" in loadMaterials.
                val list: String? = json?.getString("productList")
                if (list.isNullOrEmpty()) {
                    getCurrentView()?.hideRefresh()
                    return
                }
                val productWrapper = JSON.parseArray(list, ProductWrapper::class.java)
                getCurrentView()?.hideRefresh()
                // Only the first wrapper is shown; if the array parses to three entries, index 0
                // is passed and the other two are ignored.
                if (!productWrapper.isNullOrEmpty()) {
                    getCurrentView()?.showProduct(productWrapper[0])
                }
            }
        })
    }

    companion object
}
