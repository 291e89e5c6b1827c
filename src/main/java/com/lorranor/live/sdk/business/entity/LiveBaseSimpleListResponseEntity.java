/*
 * Holds an unpaged list response. getList returns the list field itself, which is null until
 * assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A list response without paging.
 */
@Keep
public class LiveBaseSimpleListResponseEntity<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
