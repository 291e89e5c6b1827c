package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

/**
 * Payload of event.info.distributors: one page of the distributors whose name matches keyword.
 */
@Keep
public class JsDistributor {

    private int pageNum;
    private int pageSize;
    private String keyword;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getKeyword() {
        return keyword;
    }
}
