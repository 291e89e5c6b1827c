/*
 * Loads activity categories for a search term and passes them to a CategoryIndexView, which must
 * also be a Context. The request goes through HomeModel. On success, a non-empty search term is
 * first tracked with its result count, and then the list is delivered to the view with the
 * pageNext flag.
 */
package com.prirofen.akapp.business.brand.presenter

import android.content.Context
import com.prirofen.akapp.activity.presenter.CategoryIndexPresenter
import com.prirofen.akapp.activity.view.CategoryIndexView
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.home.model.HomeModel
import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.bridalix.arch.mark.protocol.IMark
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent
import com.bridalix.arch.net.protocol.exception.MXNetException

class CategoryIndexPresenterImpl(
    var brandIndexView: CategoryIndexView
) : CategoryIndexPresenter {
    override fun loadCategories(searchText: String, pageNext: Boolean) {
        // The view also serves as the Context for tracking, so if it is not a Context nothing is
        // loaded and the view gets no callback.
        if (brandIndexView !is Context) {
            return
        }
        val context = (brandIndexView as Context?)!!
        // Progress is shown only when pageNext is true, yet both callbacks cancel it.
        if (pageNext) {
            brandIndexView.showProgress("")
        }
        HomeModel.Companion.getInstance().queryActivityCategories(1, searchText)
            .subscribe(object : AKCNetObserver<List<ActivityCategory>>() {
                public override fun onFailed(e: MXNetException) {
                    brandIndexView.cancelProgress()
                }

                public override fun onSuccess(response: List<ActivityCategory>?) {
                    brandIndexView.cancelProgress()
                    if (response != null) {
                        // Only searches with a keyword are tracked; for example, a keyword that
                        // returns 7 categories records resultNum 7. A null response skips both
                        // tracking and delivery.
                        if (searchText.length > 0) {
                            val mark: IMark = Mark.get()
                            val event = ViewOtherSearchResultEvent(context)
                            event.keyWord(searchText)
                            event.resultNum(response.size)
                            mark.track(context, event)
                        }
                        brandIndexView.onCategoryListLoaded(response, pageNext)
                    }
                }
            })
    }
}
