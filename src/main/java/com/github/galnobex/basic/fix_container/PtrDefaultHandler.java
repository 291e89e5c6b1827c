package com.github.galnobex.basic.fix_container;

import android.view.View;

import com.github.galnobex.basic.fix_container.tools.IPullToRefreshContainer;
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshHandler;

/**
 * Lets a refresh start only while the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements IPullToRefreshHandler {

    @Override
    public boolean checkCanDoRefresh(IPullToRefreshContainer frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
