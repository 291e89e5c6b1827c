/*
 * The contract the presenter uses to push rows to the list screen, end its refresh, and receive
 * the host's refresh layout.
 */
package com.welrerio.im.ui.conversation;

import androidx.lifecycle.Lifecycle;

import com.welrerio.im.ui.base.IView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IConversationView extends IView {

    @Override
    @NotNull
    Lifecycle getLifecycle();

    void notifyDataSetChanged(List<Object> viewModels);

    void setRefresh(boolean isRefresh);

    void setRefreshLayout(SmartRefreshLayout refreshLayout);

}
