/*
 * Contract for views that set up widgets in initView and load content in initData.
 */
package com.prirofen.akapp.interf;

public interface BaseViewInterface {

    void initView();

    void initData();
}
