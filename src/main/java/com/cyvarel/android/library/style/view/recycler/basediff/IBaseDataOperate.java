package com.cyvarel.android.library.style.view.recycler.basediff;

/**
 * Read access to the items of a list by adapter position.
 */
public interface IBaseDataOperate<T> {

    /**
     * Null when the position is outside the list, e.g. RecyclerView.NO_POSITION.
     */
    T getItemData(int position);
}
