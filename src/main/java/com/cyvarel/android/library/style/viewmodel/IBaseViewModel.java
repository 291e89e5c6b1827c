package com.cyvarel.android.library.style.viewmodel;

/**
 * A view model that shows one value of T: modelToView is handed each value to show.
 */
public interface IBaseViewModel<T> extends IBaseSimpleViewModel {
    void modelToView(T data);
}
