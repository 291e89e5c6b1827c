/*
 * Callbacks a page gives its list for taps and long presses on items.
 */
package com.lorranor.business.live.product.viewmodel;

public interface IPageViewModel<T> {

    /**
     * 列表项长按
     */
    void onItemLongClick(T data, int position);

    /**
     * 列表项点击
     */
    void onItemDataClick(T data, int position);
}
