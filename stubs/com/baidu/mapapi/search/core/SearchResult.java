// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. The base of a search's answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
}
