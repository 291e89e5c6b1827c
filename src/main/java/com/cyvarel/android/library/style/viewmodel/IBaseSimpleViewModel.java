package com.cyvarel.android.library.style.viewmodel;

/**
 * A view model its screen releases: destroy is called once, when the screen goes, and drops what
 * the view model holds of it.
 */
public interface IBaseSimpleViewModel {
    default void destroy() {
    }
}
