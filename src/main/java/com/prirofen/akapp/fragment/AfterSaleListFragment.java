/*
 * Shows the user's after-sale records as a paged list of 20 per request, with pull-to-refresh, a
 * load-more footer and an empty view. Every resume and every refresh restarts from page 1, whose
 * result replaces the adapter contents, while load-more requests page + 1 and appends. The page
 * counter is shared by all callbacks and only advances when the server reports more data. A
 * refresh message from elsewhere marks one listed item as cancelled in place, without reloading.
 */
package com.prirofen.akapp.fragment;

import android.graphics.Color;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.AfterSaleListAdapter;
import com.prirofen.akapp.api.callback.RetrofitCallback;
import com.prirofen.akapp.api.callback.RetrofitException;
import com.prirofen.akapp.api.entity.AfterSaleItem;
import com.prirofen.akapp.api.entity.OrderList;
import com.prirofen.akapp.api.manager.AfterSaleApiManager;
import com.prirofen.akapp.base.BaseFragment;
import com.bridalix.arch.utils.DisplayUtils;
import com.welrerio.common.config.AppConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import butterknife.BindView;

public class AfterSaleListFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener,
		RecyclerArrayAdapter.OnLoadMoreListener {

	@BindView(R.id.recyclerView)
	EasyRecyclerView recyclerView;
	public AfterSaleListAdapter adapter;
	/**
	 * Last page counted as loaded; reset to 0 before a reload so the next request is page 1.
	 */
	int page = 0;
	/**
	 * Adapter index taken from the most recent refresh message.
	 */
	private int position = 0;

	public AfterSaleListFragment() {
		super();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_after_sale_list;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// Set before the adapter exists, so an empty list shows this text instead of a blank area.
		showEmptyView("暂无相关数据");
		recyclerView.setRefreshListener(this);
		adapter = new AfterSaleListAdapter(getActivity());
		adapter.setMore(R.layout.view_load_more, this);
		adapter.setNoMore(R.layout.view_nomore);
		adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {

			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Light gray half-dp dividers with no side insets; setDrawLastItem also draws one under
		// the final row.
		DividerDecoration itemDecoration = new DividerDecoration(
				Color.LTGRAY, DisplayUtils.dpToPx(getActivity(), .5f), 0, 0);
		itemDecoration.setDrawLastItem(true);
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
	}

	@Override
	public void onResume() {
		// Reloads on every resume, so coming back to this screen always fetches page 1 again.
		loadFirstPage();
		super.onResume();
	}


	@Override
	public void onRefresh() {
		// Waits 600 ms before reloading page 1; the refresh spinner stays up until loadPage's
		// callback clears it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadFirstPage();
			}
		}, 600);
	}

	@Override
	public void onLoadMore() {
		loadPage(page + 1);
	}

	final void loadFirstPage() {
		page = 0;
		loadPage(page + 1);
	}

	public void showEmptyView(String emptyStr) {
		View errorView = mInflater.inflate(R.layout.view_empty, null);
		((TextView) errorView.findViewById(R.id.empty_text)).setText(emptyStr);
		recyclerView.setEmptyView(errorView);
	}

	@Override
	public void onMessageEvent(AppConfig.MessageEvent e) {
		super.onMessageEvent(e);
		if (e.messageId.equals("MESSAGE_EVENT_REFRESH_AFTER_SALE_LIST")) {
			// content must hold an integer index inside the adapter's current range, or parseInt
			// or getItem throws.
			position = Integer.parseInt(e.content + "");
			AfterSaleItem bean = adapter.getItem(position);
			bean.setChulizhuangtai(AfterSaleItem.eASaleStatus.ASaleStatusHasCancel.getIndex());
			// Redraws only that row, now carrying the cancelled status.
			adapter.notifyItemChanged(position, bean);
		}
	}

	private void loadPage(final int pageNo) {
		recyclerView.setRefreshing(true);
		AfterSaleApiManager.getAfterSaleList(getActivity(), pageNo, 20, new RetrofitCallback<OrderList>() {

			@Override
			public void onSuccess(OrderList orderList) {
				recyclerView.setRefreshing(false);
				if (orderList != null) {
					// page grows only when more remain: page 1 with hasMore sets page to 1, so the
					// next load-more asks for page 2; without hasMore page stays where it was.
					if (orderList.hasMore()) {
						page++;
					}
					// Page 1 replaces the whole list; an empty first page just clears it, so the
					// empty view appears.
					if (pageNo == 1) {////第一页的时候情况数据  然后设置

						if (orderList.getDocs() != null && orderList.getDocs().size() > 0) {
							adapter.clear();
							adapter.addAll(orderList.getDocs());
						} else {
							adapter.clear();
						}
					} else {
						if (orderList.getDocs() != null && orderList.getDocs().size() > 0) {
							adapter.addAll(orderList.getDocs());
						} else {
							// An empty later page stops the load-more footer.
							adapter.stopMore();
						}
					}
				} else {
					adapter.stopMore();
				}
			}

			@Override
			public void onFailure(RetrofitException e) {
				recyclerView.setRefreshing(false);
				// On failure the footer is paused rather than stopped, and rows already shown are
				// left as they were.
				adapter.pauseMore();
			}
		});
	}
}
