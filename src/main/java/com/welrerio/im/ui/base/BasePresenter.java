package com.welrerio.im.ui.base;

/**
 * Holds the presenter's view; onDestroy lets it go, after which getView() is null.
 */
public class BasePresenter<V> implements IPresenter<V> {
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public V getView() {
        return view;
    }

    public void onDestroy() {
        view = null;
    }
}
