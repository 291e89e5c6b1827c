package com.prirofen.akapp.activity.search.presenter;

/**
 * 描   述 : 拍照搜索Presenter
 */
public interface CaptureSearchPresenter {

}
