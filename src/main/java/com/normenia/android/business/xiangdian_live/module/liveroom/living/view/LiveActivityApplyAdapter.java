/*
 * Binds each promotion entry of a live room's sign-up sheet to a list row, showing the product
 * name, an activity button, a sign-up button and up to two countdowns driven by the entry's
 * sign-up window. Start, end and current times come as strings on the entry's product response and
 * are parsed by LiveUtils, so every countdown is measured against the response's current time, not
 * the device clock. When a countdown ends, or a sign-up request returns, a LiveSignUpEvent is
 * posted on the default EventBus. The sign-up and activity buttons also hand the entry, the owning
 * dialog and the live detail to the apply service.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemActivityApplyProductsBinding;
import com.velvovio.ui.cdv.CountdownView;
import com.velvovio.ui.cdv.DynamicConfig;
import com.normenia.android.business.xiangdian_live.kit.util.LiveUtils;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.money.CurrencyUtils;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveActivityProductResp;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomPromotionEntity;
import com.lorranor.live.sdk.business.entity.LiveSignUpEntity;
import com.lorranor.live.sdk.business.event.LiveSignUpEvent;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import org.greenrobot.eventbus.EventBus;

public class LiveActivityApplyAdapter extends BaseAdapter<LiveRoomPromotionEntity.LiveRoomPromotionBean, LiveActivityApplyAdapter.ViewHolder> {

  /**
   * Cast to Activity in both click handlers, so it must be an Activity instance or the clicks
   * throw ClassCastException.
   */
  Context context;
  BaseBottomSheetDialog<?> dialog;
  LiveDetailEntity liveDetail;
  String liveNo;

  public LiveActivityApplyAdapter(Context context, BaseBottomSheetDialog<?> dialog,
      LiveDetailEntity liveDetail) {
    this.context = context;
    this.dialog = dialog;
    this.liveDetail = liveDetail;
    // Cached for the sign-up parameters and events; a null liveDetail throws here.
    liveNo = liveDetail.liveNo;
  }

  public void onResult(Boolean result) {
    if (result != null && result) {
    }
  }


  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    LiveRoomPromotionEntity.LiveRoomPromotionBean bean = getItem(position);
    // Both checks are needed because the countdown code below dereferences liveActivityProductResp
    // without further null checks.
    if (bean == null) {
      return;
    }
    if (bean.liveActivityProductResp == null) {
      return;
    }

    holder.binding.setItem(bean);
    // A recycled holder may still be running a countdown for its previous entry, so both are
    // stopped before this entry decides which to restart.
    holder.binding.cvSignUpTime.stop();
    holder.binding.cvStartTime.stop();
    holder.binding.btnActivity.setOnClickListener((View v) -> {
      // Taps within 1000 ms of the previous one are ignored.
      if (FastClickJudge.isFastClick(1000L, "")) {
        return;
      }
      LiveModel.getInstance()
          .getApplyService()
          .checkApply((Activity) context, dialog, liveDetail, bean, this::onResult);
    });

    // Only sign-up products get the cvSignUpTime countdown: status 1 counts down to sign-up start,
    // status 2 to sign-up end, and any other status leaves it stopped.
    if (bean != null && CommonEntityHelper.isSignUpProduct(bean)) {
      // 开始结束时间
      LiveActivityProductResp item = bean.liveActivityProductResp;
      int ruleSingStatus = item.ruleSingStatus;
      if (ruleSingStatus == 1) {
        long startTimeTemp = LiveUtils.parseTime(item.signUpStartTime);
        long startCurrentTimeTemp = LiveUtils.parseTime(bean.liveActivityProductResp.currentTime);
        long starttime = startTimeTemp - startCurrentTimeTemp;
        // Whole days left, truncated: 2.5 days is 216,000,000 ms, which gives 2. A start already
        // in the past gives a negative value, which also passes the check below.
        int dtime = (int) (starttime / (1000 * 60 * 60 * 24));

        // Under three days, days are folded into hours with no day or millisecond fields, so 2.5
        // days shows as 60 hours, 0 minutes, 0 seconds.
        if (Integer.compare(dtime, 3) == -1) {
          DynamicConfig.Builder builder = new DynamicConfig.Builder();
          builder.setShowDay(false);
          builder.setShowMillisecond(false);
          builder.setConvertDaysToHours(true);
          builder.setShowHour(true);
          builder.setShowMinute(true);
          builder.setShowSecond(true);
          holder.binding.cvSignUpTime.dynamicShow(builder.build());
        }

        holder.binding.cvSignUpTime.start(starttime);
        holder.binding.cvSignUpTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
          @Override
          public void onEnd(CountdownView cv) {
            // The posted event carries no arguments, and the view is stopped so it does not fire
            // again.
            EventBus.getDefault().post(new LiveSignUpEvent());
            holder.binding.cvSignUpTime.stop();
          }
        });

      } else if (ruleSingStatus == 2) {
        // Same as status 1, but the target is the sign-up end time.
        long startTimeTemp = LiveUtils.parseTime(item.signUpEndTime);
        long startCurrentTimeTemp = LiveUtils.parseTime(bean.liveActivityProductResp.currentTime);
        long starttime = startTimeTemp - startCurrentTimeTemp;
        int dtime = (int) (starttime / (1000 * 60 * 60 * 24));
        if (Integer.compare(dtime, 3) == -1) {
          DynamicConfig.Builder builder = new DynamicConfig.Builder();
          builder.setShowDay(false);
          builder.setShowMillisecond(false);
          builder.setConvertDaysToHours(true);
          builder.setShowHour(true);
          builder.setShowMinute(true);
          builder.setShowSecond(true);
          holder.binding.cvSignUpTime.dynamicShow(builder.build());
        }
        holder.binding.cvSignUpTime.start(starttime);
        holder.binding.cvSignUpTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
          @Override
          public void onEnd(CountdownView cv) {
            EventBus.getDefault().post(new LiveSignUpEvent());
            holder.binding.cvSignUpTime.stop();
          }
        });
      }
    }

    if (bean != null) {
      LiveActivityProductResp item = bean.liveActivityProductResp;
      // Status 3 gets no cvStartTime countdown; it stays stopped from the start of this method.
      if (item != null && item.ruleSingStatus != 3) {
        long startTimeTemp = LiveUtils.parseTime(item.signUpStartTime);
        long endTime = LiveUtils.parseTime(item.signUpEndTime);
        long startCurrentTimeTemp = LiveUtils.parseTime(item.currentTime);
        int ruleSingStatus = item.ruleSingStatus;

        // The status forces this branch even when the times disagree. Example: start 10:00,
        // current 09:30 counts down 1,800,000 ms.
        if ((startCurrentTimeTemp < startTimeTemp)
            || ruleSingStatus == 1) {
          holder.binding.cvStartTime.start(startTimeTemp - startCurrentTimeTemp);
          holder.binding.cvStartTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
              EventBus.getDefault().post(new LiveSignUpEvent());
              holder.binding.cvStartTime.stop();
            }
          });
        } else if ((startCurrentTimeTemp >= startTimeTemp && startCurrentTimeTemp < endTime)
            || ruleSingStatus == 2) {
          // Counts down to the end. Example: end 12:00, current 11:00 gives 3,600,000 ms. If
          // current is past the end and the status is neither 1 nor 2, no countdown starts.
          holder.binding.cvStartTime.start(endTime - startCurrentTimeTemp);
          holder.binding.cvStartTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
              EventBus.getDefault().post(new LiveSignUpEvent());
              holder.binding.cvStartTime.stop();
            }
          });
        }
      }
    }


    // 立即报名按钮
    holder.binding.btnSignUp.setOnClickListener((View v) -> {
      if (FastClickJudge.isFastClick(1000L, "")) {
        return;
      }
      // Computed before the request so both callbacks post the same sign-in info.
      String signInfo = CommonEntityHelper.getSignInfo(bean);
      ArrayMap<String, Object> signUpparam = CommonEntityHelper.buildSignUpParams(liveNo, bean);
      LiveController.getInstance().signUpActivity(signUpparam)
          .subscribe(new LiveValueErrorMessageObserver<LiveSignUpEntity>() {

            @Override
            public void onValue(@NonNull LiveSignUpEntity entity) {
              // Success and error message are handled identically: the same event is posted and
              // the apply service receives the same arguments.
              EventBus.getDefault()
                  .post(new LiveSignUpEvent(liveNo, bean.productCode, bean.activityProductId, signInfo));
              LiveModel.getInstance()
                  .getApplyService()
                  .onSignUpResult((Activity) context, dialog, liveDetail, bean);
            }

            @Override
            public void onErrorMessage(@NonNull String message) {
              EventBus.getDefault()
                  .post(new LiveSignUpEvent(liveNo, bean.productCode, bean.activityProductId, signInfo));
              LiveModel.getInstance()
                  .getApplyService()
                  .onSignUpResult((Activity) context, dialog, liveDetail, bean);
            }

          });
    });


    // Both text views show the same product name.
    holder.binding.tvProductName.setText(bean.productName);
    holder.binding.tvProductTitle.setText(bean.productName);
    CurrencyUtils.format(bean.salePrice, true);

    holder.binding.tvActivityEndTime.setText("活动截止时间：2021-6-7 12:00");
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself.
    return new ViewHolder((LiveItemActivityApplyProductsBinding) DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.live_item_activity_apply_products, parent, false));
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so it changes whenever items shift.
    return position;
  }


  /**
   * Keeps the row's data binding so onBindViewHolder can reach its views directly.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    public LiveItemActivityApplyProductsBinding binding;

    private ViewHolder(LiveItemActivityApplyProductsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
