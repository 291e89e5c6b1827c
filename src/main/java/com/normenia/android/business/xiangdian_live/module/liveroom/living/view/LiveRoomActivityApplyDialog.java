/*
 * Bottom sheet listing the promotions a viewer can sign up for in one live room. The constructor
 * builds a LiveActivityApplyAdapter and passes it this dialog and the live detail, so row actions
 * can reach the sheet, then requests the promotion list for the live number and the current user
 * id. A non-empty response replaces the adapter's contents, while an empty list or an error
 * message shows the empty-data view instead. The page, hasMore and loading fields gate the scroll
 * listener, which returns early while loading is set or hasMore is false.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogActivityApplyBinding;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomPromotionEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.List;

public class LiveRoomActivityApplyDialog extends BaseBottomSheetDialog<LiveDialogActivityApplyBinding> {

  /**
   * Starts at 1 and is incremented after each non-empty response.
   */
  private int page = 1;
  private boolean hasMore = true;
  private boolean loading = false;
  private BaseBindingActivity<?> activity;
  private LiveActivityApplyAdapter adapter;
  private LiveDetailEntity liveDetail;
  private String liveNo;

  public LiveRoomActivityApplyDialog(BaseBindingActivity<?> activity, LiveDetailEntity liveDetail) {
    // Bundle.EMPTY supplies an empty argument bundle.
    super(activity, R.style.StyleTransparentBaseDialog, Bundle.EMPTY);
    this.activity = activity;
    this.liveDetail = liveDetail;
    liveNo = liveDetail.liveNo;
    // initViews uses binding, so binding must already exist when the superclass constructor
    // returns.
    initViews();
  }

  private void initViews() {
    // Exposes this dialog to the layout's data binding.
    binding.setApplyDialog(this);
    adapter = new LiveActivityApplyAdapter(activity, this, liveDetail);

    final ConsistencyLinearLayoutManager layoutManager =
        new ConsistencyLinearLayoutManager(activity);
    binding.rvLiveRoomActivityApply.setLayoutManager(layoutManager);
    binding.rvLiveRoomActivityApply.setAdapter(adapter);
    binding.rvLiveRoomActivityApply.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Returns early while a load is marked as running or once hasMore is false.
        if (adapter == null || loading || !hasMore) {
          return;
        }

        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int total = adapter.getItemCount();
      }
    });
    loadPromotions();
    // The empty view starts hidden; only the response callbacks make it visible.
    binding.llDataEmpty.setVisibility(View.GONE);
    binding.tvHdbmCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.live_dialog_activity_apply;
  }

  @Override
  public void show() {
    // Adds nothing to the superclass display.
    super.show();
  }


  /**
   * 加载直播间活动报名商品列表
   */
  public void loadPromotions() {
    // The third query argument is passed as null.
    LiveController.getInstance().queryPromotions(liveNo, LiveModel.getInstance().getUserService().getUserId(), null)
        .subscribe(new LiveValueErrorMessageObserver<LiveRoomPromotionEntity>() {
          @Override
          public void onValue(@NonNull LiveRoomPromotionEntity entity) {
            List<LiveRoomPromotionEntity.LiveRoomPromotionBean> list = entity.list;
            if (list != null && list.size() > 0) {

              // If the host activity is no longer alive, the response is dropped so the views of a
              // finished activity are not touched.
              if (!activity.isAlive()) {
                return;
              }

              page++;
              if (list == null || list.size() == 0) {
                hasMore = false;
              }

              if (adapter != null) {
                // Clearing before adding makes each response replace the list rather than extend
                // it.
                adapter.clearData();
                adapter.addData(list);
                adapter.notifyDataSetChanged();
              }
              loading = false;
            } else {
              // Reached when the list is null or empty.
              binding.llDataEmpty.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onErrorMessage(@NonNull String message) {
            binding.llDataEmpty.setVisibility(View.VISIBLE);
          }
        });
  }


}
