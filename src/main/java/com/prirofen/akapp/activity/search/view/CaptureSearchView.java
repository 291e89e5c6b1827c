package com.prirofen.akapp.activity.search.view;

import android.content.Context;

import com.prirofen.akapp.api.entity.CaptureSearchResult;
import com.prirofen.akapp.api.entity.LiveInfo;

import java.util.List;

/**
 * 描   述 : 拍照搜索View. What the photo search's presenter reports to its screen.
 */
public interface CaptureSearchView {

    Context getContext();

    void dismissProgressDialog();

    /** Products that match the photo. */
    void showSearchResult(CaptureSearchResult searchResult);

    /** No product matched: the sale events recommended instead. */
    void showLiveList(List<LiveInfo> list);

    void showEmptyState();

    /** The search failed. */
    void showProgress();
}
