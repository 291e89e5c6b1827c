// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. Hears place search answers.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
