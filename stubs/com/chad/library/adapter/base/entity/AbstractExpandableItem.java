// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an item that can hold sub-items of type T, at a level.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
