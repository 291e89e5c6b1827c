/*
 * Wraps one page of study tours with paging counters and a hasNext flag.
 */
package com.prirofen.akapp.business.youxue.mine.model.entity;

import androidx.annotation.Keep;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class YXTravelListEntity implements Serializable {

    public int currentPage;
    public int currentSize;
    public List<YXTravelEntity> list;
    // 是否有下一页
    public boolean hasNext;
    public int totalPage;
    public int totalSize;

    @NonNull
    public List<YXTravelEntity> _getList() {
        // When list is null this returns a new empty list that is not stored back, so callers can
        // iterate without a null check.
        return list == null ? new ArrayList<>() : list;
    }
}
