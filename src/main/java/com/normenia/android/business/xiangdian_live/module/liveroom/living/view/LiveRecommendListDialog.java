/*
 * Full-height bottom dialog that pages through recommended live items. Its paging state is shared
 * with two helpers. RecommendResultObserver applies a result by replacing the list.
 * RecommendScrollListener calls loadRecommendMore when the list nears its end. The loading flag
 * blocks overlapping requests, and canLoadMore stops paging once a page comes back empty.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRecommendListBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.adapter.RecommendAdapter;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.List;

/**
 * 直播间推荐列表弹窗
 */
public class LiveRecommendListDialog extends BaseBottomDialog<LiveDialogLiveRecommendListBinding> {

    /**
     * Host activity; results and errors are applied only while its isAlive reports true.
     */
    BaseBindingActivity<?> activity;

    private String userCode;

    private String liveNo;

    RecommendAdapter adapter;

    /**
     * Page number sent with the next request; it goes up by one after each applied result.
     */
    int pageNo;

    /**
     * True while a request is in flight, so the scroll listener does not start another one.
     */
    boolean loading;

    /**
     * Cleared when a page comes back empty, which stops further scroll-triggered loads.
     */
    boolean canLoadMore;

    @Override
    public int layoutId() {
        return R.layout.live_dialog_live_recommend_list;
    }

    @Override
    public void init(Context context, Bundle bundle) {
        Window window = getWindow();
        if (null != window) {
            // Sets the window height to MATCH_PARENT so the bottom dialog takes the full height.
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void onViewClick(View view) {
        // Taps inside the fast-double-click window are ignored.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.img_close) {
            dismiss();
        }
    }

    /**
     * 加载更多推荐
     */
    final void loadRecommendMore() {
        // Set before the request goes out, so scroll events that arrive while it is pending are
        // skipped.
        loading = true;
        LiveController.getInstance().liveRecommend(pageNo, userCode, liveNo)
                      .safeSubscribe(new LiveValueErrorMessageObserver<List<LiveRecommendEntity>>() {
                          @Override
                          public void onResult(@NonNull List<LiveRecommendEntity> data) {
                              if (activity.isAlive()) {
                                  // The page advances even when the returned page is empty.
                                  pageNo++;

                                  if (data == null || data.size() == 0) {
                                      canLoadMore = false;
                                  }

                                  if (null != adapter) {
                                      adapter.addData(data);
                                  }

                                  // Both callbacks reset loading only while the activity is alive.
                                  loading = false;
                              }
                          }

                          @Override
                          public void onError(@NonNull String error) {
                              if (activity.isAlive()) {
                                  loading = false;
                                  // On error the page number is not advanced, so the next load
                                  // asks for the same page again.
                                  T.s(error);
                              }
                          }
                      });
    }

    protected LiveRecommendListDialog() {
        super(null, null);
    }
}
