package com.welrerio.im.ui.base;

/**
 * A screen's presenter, holding its view until the screen is destroyed.
 */
public interface IPresenter<V> {
    V getView();

    void onDestroy();
}
