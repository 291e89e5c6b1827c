/*
 * Binds a list of brand entities into rows of the brand list. Each bound row restarts its
 * countdown from the item and hands the item to the layout binding. It also wires the entry button
 * so a tap goes to the business delegation and then records a click-tracking event. The live
 * detail given at construction is shared by every row's click and may be null.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.product.view;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemBrandIntroductionBinding;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;

/**
 * @ClassName: LiveRoomBrandAdapter
 * @Description: 品牌介绍列表 Adapter
 */
public class LiveRoomBrandAdapter extends
    SimpleViewModelAdapter<LiveTrailerBrandEntity, LiveItemBrandIntroductionBinding> {

  /**
   * Passed to every click handler; when null the click still delegates but no tracking event is
   * sent.
   */
  private LiveDetailEntity liveDetailEntity;
  private Activity mActivity;

  public LiveRoomBrandAdapter(Activity activity, LiveDetailEntity liveDetailEntity) {
    super(activity);
    this.liveDetailEntity = liveDetailEntity;
    mActivity = activity;
  }

  @Override
  public int itemLayoutId() {
    return R.layout.live_item_brand_introduction;
  }

  @Override
  public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<LiveItemBrandIntroductionBinding> viewHolder, int position) {

    // A null item leaves the row as it was, with no new countdown, data or click listener.
    final LiveTrailerBrandEntity item = getItemData(position);
    if (item == null) {
      return;
    }

    // Started on every bind, so a recycled row restarts from the time of the item now bound.
    viewHolder.binding.countdownView.start(CommonEntityHelper.formatCountdownTime(item));
    viewHolder.binding.setData(item);

    // Setting the listener again on each bind replaces the old one, so a recycled row acts only
    // for the item it now shows.
    viewHolder.binding.idTxtEntry.setOnClickListener(view -> {
      // Rapid repeat taps are dropped before any delegation or tracking.
      if (FastClickJudge.isFastDoubleClick()) {
        return;
      }
      // Runs before the null check below, so the delegation receives liveDetailEntity even when it
      // is null.
      LiveModel.get().businessDelegation().onLivingBrandClick(mActivity, liveDetailEntity, item);

      if (liveDetailEntity != null) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page_name", "直播详情");
        params.put("live_no", liveDetailEntity.liveNo);
        params.put("module", "头像弹窗");
        params.put("btn_name", "进入会场");
        params.put("btn_text", "进入会场");
        LiveEGuan.track("btn_click", params);
      }


    });

  }
}
