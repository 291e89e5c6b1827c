package com.cyvarel.android.library.style.viewmodel;

/**
 * A view model that shows one value of T: modelToView is handed each value to show. Like a page's
 * view model (IBaseSimpleViewModel), it may be told that its view went away (detachView) and that
 * its screen goes (destroy).
 */
public interface IBaseViewModel<T> {
    void modelToView(T data);

    default void detachView() {
    }

    default void destroy() {
    }
}
