/*
 * Drives a live-stream trailer screen by loading the trailer detail and the brand list together,
 * filling the adapter, and styling the action button and start-time text on the activity's
 * binding. A click on that button either starts a subscription through the business delegation or
 * opens the live room. A successful subscription is confirmed with a server call before the button
 * redraws. Scroll deltas feed a clamped title-bar alpha. destroy clears the activity, and every
 * network callback and setData check it first, so late results do nothing after teardown.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveJumpHelper;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.model.LiveTrailerDetailItem;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerDetailAdapter;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveCodeMessageEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LiveTrailerViewModel implements IBaseSimpleViewModel {

    @Nullable
    private LiveTrailerActivity activity;

    /**
     * Set only by setData, so it stays null until the first load finishes; until then the order
     * button does nothing.
     */
    @Nullable
    private LiveTrailerDetailEntity entity;
    private LiveTrailerDetailAdapter adapter;

    //用于设置标题的透明度
    public ObservableFloat topAlpha = new ObservableFloat(0f);
    //列表的移动距离
    private float listOnScrolledY;
    //透明度为1时列表移动的总高度
    private float topVisibleTriggerDistance;
    /**
     * Comes from the constructor and is used for both requests, the subscription tracking event
     * and nothing else.
     */
    private String liveNo;


    public LiveTrailerViewModel(@NonNull LiveTrailerActivity activity,String liveNo, LiveTrailerDetailAdapter adapter) {
        this.liveNo = liveNo;
        this.activity = activity;
        this.adapter = adapter;
        // Pixel distance the list must scroll before the title is fully opaque: toolbar height
        // plus status bar height, e.g. 132 + 72 = 204. It is the divisor in onListScrolled.
        this.topVisibleTriggerDistance =
                activity.getResources().getDimensionPixelSize(R.dimen.live_tool_bar_height) +
                        StatusBarFillView.getStatusBarHeight(activity);
    }

    /*
     * 优惠券图标 显隐
     * */
    public ObservableField<Boolean> isShowCouponHint = new ObservableField<>(false);

    /**
     * Bound from the layout; only the back id and the order id are handled, and any other view is
     * ignored.
     */
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.live_trailer_Left) {
            if (activity != null) {
                activity.finish();
            }
        } else if (viewId == R.id.live_trailer_order && activity != null) {
            if (entity != null) {
                // Status 10 is the only status that offers subscribing; any other status treats
                // the button as a shortcut into the live room.
                if (entity.liveStatus == 10) {
                    //去预约
                    if (!entity.isAppointment) {
                        //未预约时去预约
                        LiveModel.get().businessDelegation().onTrailerSubscribeClick(this.activity, entity, this::onSubscribeResult);
                    } else {
                        T.s(R.string.live_trailer_already_sub);
                    }
                    // Reads isAppointment at click time, before the asynchronous subscription
                    // finishes, so a first click on an unsubscribed trailer reports "开播提醒".
                    setEGuanSPM(entity.isAppointment ? "已订阅" : "开播提醒");
                } else {
                    //直接进入直播
                    setEGuanSPM("观看直播");
                    LiveJumpHelper helper = new LiveJumpHelper();
                    // Uses the activity's own liveNo rather than this view model's field.
                    helper.jump(activity, activity.liveNo);
                }
            }
        }
    }

    /**
     * Sends a btn_click event; btn_name is always "订阅" and only btn_text varies. Nothing is sent
     * while entity is null.
     */
    private void setEGuanSPM(String btnText) {
        if (entity != null) {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播预告");
            params.put("domain", "直播");
            params.put("live_no", entity.liveNo);
            params.put("live_name", entity.liveTitle);
            params.put("btn_name", "订阅");
            params.put("btn_text", btnText);
            LiveEGuan.track("btn_click", params);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public void setData(LiveTrailerDetailEntity entity) {
        // Stored before the binding check so that clicks and subscription callbacks still see the
        // entity even if the views are not ready.
        this.entity = entity;
        if (activity == null || activity.binding == null) {
            return;
        }
        // There are three button states: subscribed with status 10, any other status (watch live),
        // and not subscribed with status 10.
        if (entity.isAppointment || entity.liveStatus != 10) {
            // A subscribed status-10 trailer keeps the red text on the outlined shape, with the
            // already-subscribed label.
            if (entity.liveStatus == 10) {
                activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
                activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_order);
                activity.binding.liveTrailerOrder.setText(R.string.live_trailer_order_txt);
            } else {
                activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_unorder);
                activity.binding.liveTrailerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_trailer_see, 0, 0, 0);
                activity.binding.liveTrailerOrder.setText(R.string.live_trailer_order_live);
            }
        } else {
            activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
            activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_radius_21_ffffff);
            activity.binding.liveTrailerOrder.setText(R.string.live_trailer_un_order_txt);
        }


        String formatTime;
        // Start on the same day as now gives the "today" string with only HH:mm, e.g. a 20:30
        // start gives today's label with "20:30".
        if (DateUtils.isSameDay(System.currentTimeMillis(), entity.planBeginTime)) {
            String time = new SimpleDateFormat("HH:mm").format(new Date(entity.planBeginTime));
            formatTime = activity.getString(R.string.live_trailer_time_today, time);
        } else if (DateUtils.isSameDay(System.currentTimeMillis() + 86400000L, entity.planBeginTime)) {
            String time = new SimpleDateFormat("HH:mm").format(new Date(entity.planBeginTime));
            formatTime = activity.getString(R.string.live_trailer_time_tomorrow, time);
        } else {
            // Any other day shows month, day and time, e.g. "3月5日 20:00", with no year.
            formatTime = new SimpleDateFormat("M月d日 HH:mm").format(new Date(entity.planBeginTime));
        }
        // Every branch's text is wrapped in the shared prefix string before display.
        activity.binding.trailerStartTime.setText(activity.getString(R.string.live_trailer_time_prefix, formatTime));

    }

    /**
     * Accumulates dy and clamps it to the range from 0 to the trigger distance. With a distance of
     * 200, dy 50 gives alpha 0.25; a further 300 caps at 200 for alpha 1.0; then -250 drops below
     * 0 and snaps to alpha 0.
     */
    public void onListScrolled(int dy) {
        listOnScrolledY += dy;
        if (listOnScrolledY > topVisibleTriggerDistance) {
            listOnScrolledY = topVisibleTriggerDistance;
        }
        if (listOnScrolledY < 0)
            listOnScrolledY = 0;
        this.topAlpha.set(listOnScrolledY / topVisibleTriggerDistance);
    }

    /**
     * Ignores results that arrive before an entity is loaded, and logs any exception from reading
     * the result map instead of letting it escape.
     */
    private void onSubscribeResult(Map<String, Object> params) {
        if (entity == null || params == null) {
            return;
        }
        try {
            __onSubscribeResult__(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void __onSubscribeResult__(Map<String, Object> params) throws Exception {
        // Unboxing the cast value throws if "success" is missing or not a Boolean; the caller
        // catches and logs it. A false result does nothing.
        boolean isSuccess = (boolean) params.get("success");
        if (isSuccess) {
            // Confirms the subscription with the server, passing the source and extra content
            // supplied by the delegation's result map.
            LiveController.getInstance()
                    .thirdPartAppointment(entity.liveNo, (int) params.get("appointmentSource"), (String) params.get("otherContent"))
                    .safeSubscribe(new LiveValueErrorMessageObserver<LiveCodeMessageEntity>() {
                        @Override
                        public void onResult(@NonNull LiveCodeMessageEntity result) {
                            if (activity == null || entity == null) {
                                return;
                            }
                            // Marks the local entity subscribed and reruns setData so the button
                            // switches to the subscribed style without a reload.
                            entity.isAppointment = true;
                            setData(entity);
                            T.s(R.string.live_trailer_order_toast);
                            // Sends the subscription event with the view model's liveNo.
                            setEGuanSubscriptionSpm();
                        }

                        @Override
                        public void onError(@NonNull String errorMessage) {
                            if (activity == null) {
                                return;
                            }
                            // Shows the server's error text unless the screen has been destroyed.
                            T.s(errorMessage);
                        }
                    });
        }
    }

    private void setEGuanSubscriptionSpm() {
        androidx.collection.ArrayMap<String, Object> arg = new androidx.collection.ArrayMap<>();
        arg.put("type", "直播");
        arg.put("page_name", "直播预告");
        arg.put("live_no", liveNo);
        LiveEGuan.track("subscription", arg);
    }

    /**
     * zip waits for both requests and combines them. The first item carries only the detail as a
     * header, then each brand becomes an item that also carries the detail, e.g. a detail plus 3
     * brands gives 4 items. A null detail means no header item.
     */
    public void requestLiveData() {
        Observable.zip(
                LiveController.getInstance().thirdLiveTrailerDetail(liveNo),
                LiveController.getInstance().queryBrandList(liveNo, null, CommonEntityHelper.getLiveQueryChannel()),
                (detailEntity, brandEntityList) -> {
                    List<LiveTrailerDetailItem> items = new ArrayList<>();
                    LiveTrailerDetailItem liveTrailerDetailItem = new LiveTrailerDetailItem();
                    if (detailEntity != null) {
                        liveTrailerDetailItem.detailEntity=detailEntity;
                        items.add(liveTrailerDetailItem);
                    }
                    if (!AkCollectionUtils.isEmpty(brandEntityList)) {
                        for (LiveTrailerBrandEntity listItemEntity : brandEntityList) {
                            LiveTrailerDetailItem item = new LiveTrailerDetailItem();
                            item.brandListItemEntity = listItemEntity;
                            item.detailEntity = detailEntity;
                            items.add(item);
                        }
                    }
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveValueErrorMessageObserver<List<LiveTrailerDetailItem>>() {
                    @Override
                    public void onResult(@NonNull List<LiveTrailerDetailItem> entities) {
                        if (activity == null) return;
                        if (adapter != null) {
                            // The adapter takes the first item's detail as its shared entity, then
                            // the whole list.
                            adapter.setLiveTrailerDetailEntity(entities.get(0).detailEntity);
                            adapter.setData(entities);
                        }
                        if (!AkCollectionUtils.isEmpty(entities)) {
                            LiveTrailerDetailEntity detail = entities.get(0).detailEntity;
                            // The first item's detail drives the button and start-time text
                            // through setData.
                            setData(detail);
                        }
                        // Shows the coupon hint whenever the detail's couponType is nonzero.
                        isShowCouponHint.set(entities.get(0).detailEntity.couponType != 0);
                    }

                    @Override
                    public void onError(@NonNull String errMsg) {
                        // Empty error messages are dropped instead of showing a blank toast.
                        if (activity == null || TextUtils.isEmpty(errMsg)) {
                            return;
                        }
                        T.s(errMsg);
                    }
                });
    }

    @Override
    public void destroy() {
        // Clears only the activity; the adapter, entity and pending requests are kept, and the
        // activity checks turn later callbacks into no-ops.
        activity = null;
    }
}
