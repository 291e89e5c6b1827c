package com.cyvarel.android.library.style.viewmodel;

/**
 * A page's view model. detachView tells it that its page went away, so it can let go of it.
 */
public interface IBaseSimpleViewModel {
    default void detachView() {
    }
}
