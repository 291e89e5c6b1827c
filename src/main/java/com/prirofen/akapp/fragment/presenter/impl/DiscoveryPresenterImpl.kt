/*
 * Loads discovery lists for a DiscoveryView through DiscoverApiManager, either a plain list
 * filtered by type or a search result. Each request first needs the view to be a Fragment attached
 * to an activity. The anonymous callback clears the progress indicator and refresh state on both
 * success and failure. On success it passes a non-null list to the view together with the
 * pageIndex that was requested.
 */
package com.prirofen.akapp.fragment.presenter.impl

import androidx.fragment.app.Fragment
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.DiscoverListCallback
import com.prirofen.akapp.api.callback.DiscoverSearchListCallback2
import com.prirofen.akapp.api.entity.Discover
import com.prirofen.akapp.api.manager.DiscoverApiManager
import com.prirofen.akapp.fragment.presenter.DiscoveryPresenter
import com.prirofen.akapp.fragment.view.DiscoveryView
import okhttp3.Call

class DiscoveryPresenterImpl(val view: DiscoveryView) : DiscoveryPresenter {

    /*
     * 获取数据
     * */
    fun requestDiscovery(pageIndex: Int, pageSize: Int, type: Int) {
        // If the view is not a Fragment or has no activity, this returns without sending a request
        // and without resetting progress or refresh state.
        val activity = (view as? Fragment)?.activity ?: return
        DiscoverApiManager.getDiscoverListData(activity, pageIndex, pageSize, type, object : DiscoverListCallback() {
            override fun onApiSuccess(content: List<Discover>?, call: Call, response: ApiResponse) {
                // The base callback's handling runs first, and then the view's loading state is
                // reset.
                super.onApiSuccess(content, call, response)
                view.cancelProgress()
                view.setRefreshing(false)
                // A null list leaves the view's data as it is; only the loading indicators are
                // reset.
                content?.let {
                    view.onDiscoveryListResponse(content, pageIndex)
                }
            }

            // A failure only stops the loading indicators. The message and code are not passed to
            // the view here.
            override fun onApiFailed(msg: String, code: Int) {
                super.onApiFailed(msg, code)
                view.cancelProgress()
                view.setRefreshing(false)
            }
        })
    }

    /*
     * 获取 搜索后的数据
     * */
    fun requestSearchDiscovery(tabNo: Int, categoryNo: Int, keyword: String, name: String, pageIndex: Int, pageSize: Int) {
        // Uses the same Fragment and activity guard as requestDiscovery, so a detached view gets
        // no request and no reset.
        val activity = (view as? Fragment)?.activity ?: return
        DiscoverApiManager.getSearchDiscoverListData(activity, tabNo, categoryNo, keyword, pageIndex, pageSize, object : DiscoverSearchListCallback2() {

            override fun onApiSuccess(content: List<Discover>?, call: Call, response: ApiResponse) {
                super.onApiSuccess(content, call, response)
                view.cancelProgress()
                view.setRefreshing(false)
                content?.let {
                    // Search results go through onDiscoverySearchListResponse rather than
                    // onDiscoveryListResponse, with the same pageIndex echoed back.
                    view.onDiscoverySearchListResponse(content, pageIndex)
                }
            }

            override fun onApiFailed(msg: String, code: Int) {
                super.onApiFailed(msg, code)
                view.cancelProgress()
                view.setRefreshing(false)
            }
        })
    }
}
