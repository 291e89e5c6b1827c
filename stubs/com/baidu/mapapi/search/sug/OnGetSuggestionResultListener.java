// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. Hears suggestion answers.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
