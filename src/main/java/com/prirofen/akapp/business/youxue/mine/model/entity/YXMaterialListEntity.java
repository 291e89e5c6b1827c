/*
 * Wraps one page of materials with paging counters and a hasNext flag.
 */
package com.prirofen.akapp.business.youxue.mine.model.entity;

import androidx.annotation.Keep;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class YXMaterialListEntity implements Serializable {

    public List<YXMaterialEntity> list;
    public int currentPage;
    public int currentSize;
    public int totalPage;
    public int totalSize;
    // 是否有下一页
    public boolean hasNext;

    @NonNull
    public List<YXMaterialEntity> _getList() {
        // A null list yields a new empty ArrayList that is not stored back, so items added to it
        // never reach the entity.
        return list == null ? new ArrayList<>() : list;
    }
}
