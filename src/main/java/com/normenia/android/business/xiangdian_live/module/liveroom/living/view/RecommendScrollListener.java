/*
 * Calls LiveRecommendListDialog.loadRecommendMore when a scroll state change finds the last
 * visible item within three of the end. It skips the call while a load is running or after paging
 * has ended.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;

/**
 * 推荐列表滑动监听者
 */
class RecommendScrollListener extends RecyclerView.OnScrollListener {
	LiveRecommendListDialog dialog;

	ConsistencyLinearLayoutManager layoutManager;

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		if (dialog.adapter == null) {
			return;
		}

		if (dialog.loading || !dialog.canLoadMore) {
			return;
		}

		//最后一个可见的位置
		int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

		//距末尾还剩3项时开始加载
		int itemCount = dialog.adapter.getItemCount() - 3;

		// Example: with 20 items the threshold is 17, so a last visible position of 17 or more
		// loads the next page.
		if (lastVisibleItemPosition >= itemCount) {
			dialog.loadRecommendMore();
		}
	}
}
