/*
 * One page of products; here the paging counters are strings, unlike the other list entities, and
 * list may be null.
 */
package com.prirofen.akapp.business.youxue.publish.model.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class YXPdtListEntity {

    public String currentPage;
    public String currentSize;
    public ArrayList<YXPdtEntity> list;
    public boolean hasNext;
    public String totalPage;
    public String totalSize;
}
