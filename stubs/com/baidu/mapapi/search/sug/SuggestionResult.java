// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. A suggestion search's answer.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {
}
