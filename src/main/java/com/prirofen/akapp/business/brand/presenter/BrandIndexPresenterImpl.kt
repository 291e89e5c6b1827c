/*
 * Loads the brand index list for a BrandIndexView. loadBrandIndex asks LiveModel for the list
 * using the account type, id and search text. Both observer callbacks stop the view's refresh and
 * progress indicators. On success, a non-null result is passed back to the view together with the
 * caller's pageNext flag.
 */
package com.prirofen.akapp.business.brand.presenter

import android.content.Context
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.brand.model.BrandIndexLive
import com.prirofen.akapp.business.brand.view.BrandIndexView
import com.prirofen.akapp.business.live.model.LiveModel
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

class BrandIndexPresenterImpl(
    var brandIndexView: BrandIndexView
) : BrandIndexPresenter {
    fun loadBrandIndex(
        context: Context?,
        isPullRefresh: Boolean,
        accountType: Int,
        mId: String,
        searchText: String,
        pageNext: Boolean
    ) {
        // The progress dialog is shown only for pull refresh, but both callbacks cancel it whether
        // or not it was shown.
        if (isPullRefresh) {
            brandIndexView.showProgress("")
        }
        LiveModel.get().queryBrandIndexLive(accountType, mId, searchText)
            .subscribe(object : AKCNetObserver<BrandIndexLive>() {
                // On failure the error message is toasted and both indicators stop, while the view
                // keeps the data it already had.
                public override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                    brandIndexView.setRefresh(false)
                    brandIndexView.cancelProgress()
                }

                public override fun onSuccess(response: BrandIndexLive?) {
                    // Exceptions thrown by the view while it shows the list are caught and printed
                    // here, so they never reach the observer.
                    try {
                        brandIndexView.setRefresh(false)
                        brandIndexView.cancelProgress()
                        if (response != null) {
                            brandIndexView.showBrandList(response, pageNext)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
