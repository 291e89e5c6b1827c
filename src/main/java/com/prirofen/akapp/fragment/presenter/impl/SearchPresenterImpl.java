/*
 * Runs the search screen's requests through SearchModel and hands each result to the SearchView,
 * passing null whenever a request fails. The hot-word, live-list and associational-word loads show
 * no error message on failure. searchProducts logs its arguments and requests a page of results.
 * On either outcome it clears the view's refresh and progress state and shows the result, and on
 * success it then reports a search-result event through Mark.
 */
package com.prirofen.akapp.fragment.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.SearchAssociationalWords;
import com.prirofen.akapp.api.entity.SearchResult;
import com.prirofen.akapp.api.entity.SearchSort;
import com.prirofen.akapp.business.search.model.SearchModel;
import com.prirofen.akapp.fragment.presenter.SearchPresenter;
import com.prirofen.akapp.fragment.view.SearchView;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchPresenterImpl implements SearchPresenter {
    private SearchView view;
    private Context context;

    public SearchPresenterImpl(SearchView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadLiveList() {
        SearchModel.Companion.getInstance().getLiveList().subscribe(new AKCNetObserver<List<LiveInfo>>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Failure only passes null to the view, with no toast, unlike searchProducts.
                view.showLiveList(null);
            }

            @Override
            public void onSuccess(@Nullable List<LiveInfo> result) {
                view.showLiveList(result);
            }
        });
    }

    public void loadHotWords() {
        SearchModel.Companion.getInstance().getHotWords().subscribe(new AKCNetObserver<List<String>>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                view.showHotWords(null);
            }

            @Override
            public void onSuccess(@Nullable List<String> result) {
                view.showHotWords(result);
            }
        });
    }

    public void loadAssociationalWords(String name) {
        // Each call sends its own request for the given name, and each response is handed to the
        // view as it arrives.
        SearchModel.Companion.getInstance().getAssociationalWords(name).subscribe(new AKCNetObserver<SearchAssociationalWords>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                view.showAssociationalWords(null);
            }

            @Override
            public void onSuccess(@Nullable SearchAssociationalWords result) {
                view.showAssociationalWords(result);
            }
        });
    }


    /**
     * flag, tabName, rankName and productTypeName are not sent to the server; they are used only
     * for logging and the tracking event.
     */
    public void searchProducts(String flag, final String liveid, final String tabName, final String rankName, final int productTypeModel, final String productTypeName, int pageno,
                               final String keyword, List<String> brandIds, int getsortedModel, final int sortOrder, final String requestid, final String priceHigh, final String priceLow,
                               List<String> category) {
        // The callback reads searchType when it builds the event.
        final String searchType = flag;
        AKLog.i("SearchPresenterImpl", "getSearchList: searchType=" + searchType + ", liveid=" + liveid + ", tabName=" + tabName + ", rankName=" + rankName + ", productTypeModel=" + productTypeModel +
                ", productTypeName=" + productTypeName + ", pageno=" + pageno + ", keyword=" + keyword + ", brandIds=" + brandIds + ", sortedModel=" + getsortedModel + ", sortOrder=" + sortOrder + ", priceHigh=" + priceHigh + ", priceLow=" + priceLow + ", category=" + category + ", requestId=" + requestid);
        SearchModel.Companion.getInstance().getSearchList(liveid, productTypeModel, pageno,
                keyword, brandIds, getsortedModel, sortOrder, requestid, priceHigh, priceLow, category).subscribe(new AKCNetObserver<SearchResult>() {
            @Override
            public void onFailed(@NotNull MXNetException s) {
                ToastUtils.getInstance().showShort(s.getMessage());
                // Refresh and progress are cleared on both outcomes before the result is shown.
                view.setRefresh(false);
                view.cancelProgress();
                view.showSearchResult(null);
            }

            @Override
            public void onSuccess(@Nullable SearchResult result) {
                view.setRefresh(false);
                view.cancelProgress();
                view.showSearchResult(result);
                // Tracking runs after the view has been updated and inside its own try, so an
                // exception while building the event is printed and does not block the display.
                try {
                    // When tabName is empty, the tracked tab falls back to the sort name of the
                    // first top tab. For example, an empty tabName with top tabs A and B tracks A,
                    // and a null tab list keeps the empty value.
                    String topTabName = tabName;
                    if (TextUtils.isEmpty(topTabName) && result.getTopTab() != null) {
                        topTabName = result.getTopTab().get(0).getSortName();
                    }
                    // The rank name falls back in the same way, to the sort name of the first down
                    // tab.
                    String downTabName = rankName;
                    if (TextUtils.isEmpty(downTabName) && result.getDownTab() != null) {
                        downTabName = result.getDownTab().get(0).getSortName();
                    }
                    IMark mark = Mark.get();
                    ViewOtherSearchResultEvent event = new ViewOtherSearchResultEvent(context);
                    event.attach(Collections.singletonMap("activity_id", liveid));
                    event.searchItem(searchType);
                    event.keyWord(keyword);
                    event.attach(Collections.singletonMap("tab_name", topTabName));
                    // Only the first brand id is tracked, and a null or empty list is tracked as
                    // null.
                    event.attach(Collections.singletonMap("brand_id", (brandIds == null || brandIds.size() <= 0) ? null : brandIds.get(0)));
                    event.attach(Collections.singletonMap("rank_name", downTabName));
                    // A sortOrder of 0 maps to "AES", and any other value, such as 1, maps to
                    // "DESC".
                    event.attach(Collections.singletonMap("rank_type", (sortOrder == 0) ? "AES" : "DESC"));
                    event.attach(Collections.singletonMap("product_status", productTypeName));
                    // The total number of results is reported, or 0 when result is null.
                    event.resultNum(result != null ? result.getTotal() : 0);
                    mark.track(context, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
