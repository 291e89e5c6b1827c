/*
 * Holds one group's expanded flag and child items, handing back a new empty list when children are
 * empty so callers can take its size directly.
 */
package com.lorranor.foundation.widget.groupsticky.entity;

import com.bridalix.android.library.kit.util.AkCollectionUtils;

import java.util.ArrayList;

public class ExpandableGroupEntity<T> {
    private boolean isExpand;
    private ArrayList<T> children;

    public boolean isExpand() {
        return isExpand;
    }

    public ArrayList<T> getChildren() {
        return AkCollectionUtils.isEmpty(children) ?  new ArrayList<>() : children;
    }
}
