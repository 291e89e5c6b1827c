/*
 * Home tab page contract: implementers must take an item index and a category code, while the
 * other three setters default to doing nothing.
 */
package com.prirofen.akapp.business.home.view;

public interface HomeTabFragment {
    void setCurrentItem(int curIndex);
    void setCategoryId(String code);

    default void setSkinVersion(String skinVersion){

    }

    default void setPreview(String preview){

    }

    default void setFlashNewsCode(String news){

    }
}
