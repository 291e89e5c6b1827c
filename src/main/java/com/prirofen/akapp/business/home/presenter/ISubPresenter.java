/*
 * Contract for a presenter behind a tabbed home sub-page with live and special content. It loads
 * and refreshes data, binds a tab's view, reports live events and tracks the current tab index.
 * Results go back through a Callback set with setCallback. The Callback receives the loaded tabs,
 * the special content and lives for a tab index, or an error with a retry listener.
 */
package com.prirofen.akapp.business.home.presenter;

import android.view.View;

import androidx.annotation.Nullable;

import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.prirofen.akapp.widget.statusview.listener.OnRetryListener;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import java.util.List;

public interface ISubPresenter {

  void init();

  void refresh();

  void setLoading(boolean isLoading);

  void showActivityCard(ActivityCardVO activityCard);

  void bindTabView(View recyclerView, TabBean tabBean);

  void reportLiveEvent(TabBean tabBean, LiveInfo liveInfo, YGEventType behavior, int position);

  int findTabIndex(List<TabBean> data);

  int getCurrentIndex();

  List<Live> getLives();

  void setCallback(Callback callback);

  void showSpecial(Special data);

  interface Callback {
    void onTabsLoaded(List<TabBean> dataList);

    void onSpecialLoaded(int index, @Nullable Special data, @Nullable List<Live> lives, boolean show);

    void onError(int index, MXNetException exception, OnRetryListener listener);
  }
}
