package com.prirofen.akapp.activity.presenter;

/**
 * 专属专用
 */

public interface ExclusivePresenter {
    //刷新数据
    void refresh();
}
