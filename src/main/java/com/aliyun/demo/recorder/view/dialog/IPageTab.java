/*
 * Supplies the title text and the icon resource id for one page tab.
 */
package com.aliyun.demo.recorder.view.dialog;

public interface IPageTab {
    String getTabTitle();

    int getTabIcon();
}
