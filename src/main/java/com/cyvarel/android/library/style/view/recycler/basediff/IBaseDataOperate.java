package com.cyvarel.android.library.style.view.recycler.basediff;

import java.util.List;

/**
 * Access to the items of a list by adapter position, and their replacement.
 */
public interface IBaseDataOperate<T> {

    /**
     * Null when the position is outside the list, e.g. RecyclerView.NO_POSITION.
     */
    T getItemData(int position);

    /**
     * The items themselves, in list order.
     */
    List<T> getData();

    /**
     * Replaces the items; null clears them.
     */
    void setData(List<T> items);
}
