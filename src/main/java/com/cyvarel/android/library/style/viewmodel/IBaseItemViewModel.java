package com.cyvarel.android.library.style.viewmodel;

/**
 * The view model of one list row, shown with the row's item.
 */
public interface IBaseItemViewModel<T> extends IBaseViewModel<T> {
}
