package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A page of a paged list response.
 */
@Keep
public class LiveBasePageListResponseEntity<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
