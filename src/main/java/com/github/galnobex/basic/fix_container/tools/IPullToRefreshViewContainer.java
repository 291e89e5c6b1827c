/*
 * Extends IPullToRefreshContainer with the setup calls a view-based container takes: its header
 * view, its UI handlers and its refresh handler.
 */
package com.github.galnobex.basic.fix_container.tools;

import android.view.View;

public interface IPullToRefreshViewContainer extends IPullToRefreshContainer {

    /**
     * 设置下拉头部；
     */
    void setHeaderView(View headerView);

    void addPTRUIHandler(IPullToRefreshUIHandler ptrUIHandler);

    void setPTRHandler(IPullToRefreshHandler ptrHandler);
}
