// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an item that says which layout type it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
