package com.welrerio.im.ui.base;

/**
 * A screen's presenter, holding its view.
 */
public interface IPresenter<V> {
    V getView();
}
