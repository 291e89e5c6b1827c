/*
 * Contract a pull-to-refresh container consults to ask whether a pull may refresh, then to start
 * the data refresh.
 */
package com.github.galnobex.basic.fix_container.tools;

import android.view.View;

public interface IPullToRefreshHandler {

    boolean checkCanDoRefresh(final IPullToRefreshContainer recyclerPtrFrame, final View content, final View header);

    /**
     * 执行ui刷新之后，执行此回调，执行数据刷新等操作；
     */
    void onRefreshBegin(final IPullToRefreshContainer recyclerPtrFrame);
}
