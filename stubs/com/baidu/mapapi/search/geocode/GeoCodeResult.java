// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. A geocoding search's answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
