// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. A place search's answer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
