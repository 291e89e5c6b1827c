package com.cyvarel.android.library.style.viewmodel;

/**
 * A page's view model. modelToView hands it the data its page shows; detachView tells it that its
 * page went away, so it can let go of it; destroy is called once, when the screen goes, and drops
 * what the view model holds of it.
 */
public interface IBaseSimpleViewModel {
    default void modelToView(Object model) {
    }

    default void detachView() {
    }

    default void destroy() {
    }
}
