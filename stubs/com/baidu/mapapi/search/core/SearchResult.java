// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. The base of a search's answer: its error, NO_ERROR when the search found an answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR
    }
}
