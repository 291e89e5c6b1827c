/*
 * Declares the callbacks that SearchPresenterImpl drives: hot words, associational words, live
 * list and search result, each of which may arrive as null, plus a toggle for the refresh state.
 */
package com.prirofen.akapp.fragment.view;

import com.prirofen.akapp.activity.view.BaseView;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.SearchAssociationalWords;
import com.prirofen.akapp.api.entity.SearchResult;

import java.util.List;

public interface SearchView extends BaseView {

    void showHotWords(List<String> hotWords);

    void showSearchResult(SearchResult result);

    void showLiveList(List<LiveInfo> liveInfos);

    void setRefresh(boolean refresh);

    void showAssociationalWords(SearchAssociationalWords searchAssociationalWords);
}
