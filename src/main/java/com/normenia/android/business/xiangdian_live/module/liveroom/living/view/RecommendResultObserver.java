/*
 * Applies a recommend result to LiveRecommendListDialog. On success it resets loading, replaces
 * the adapter data and advances pageNo. While the activity is alive, it then shows the dialog with
 * either the list or the empty view. On error it resets loading, sets pageNo back to 1 and shows
 * the message.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.util.T;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.List;

/**
 * 推荐结果回报者
 */
class RecommendResultObserver extends LiveValueErrorMessageObserver<List<LiveRecommendEntity>> {
	LiveRecommendListDialog dialog;

	@Override
	public void onResult(@NonNull List<LiveRecommendEntity> entities) {
		dialog.loading = false;

		if (null != dialog.adapter) {
			dialog.adapter.setData(entities);
			dialog.pageNo++;
		}
		// The dialog is shown only once a result arrives; an empty result shows the empty view
		// instead of the list.
		if (dialog.activity.isAlive()) {
			dialog.show();
			dialog.binding.idRvRecommend.setVisibility(entities.size() > 0 ? View.VISIBLE : View.GONE);
			dialog.binding.idClEmpty.setVisibility(entities.size() > 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onError(@NonNull String error) {
		if (dialog.activity.isAlive()) {
			dialog.loading = false;
			T.s(error);
			dialog.pageNo = 1;
		}
	}

}
