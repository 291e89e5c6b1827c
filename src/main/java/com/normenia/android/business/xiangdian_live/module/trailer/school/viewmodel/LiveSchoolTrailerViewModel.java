/*
 * Drives a live-stream trailer screen. It fills the activity's binding from a trailer detail
 * entity, handles the back and order buttons, fades the top bar as the list scrolls, and loads up
 * to nine description images scaled to the screen width. Order clicks do nothing until setData has
 * stored an entity. A subscribe click goes to a business delegate, whose callback reaches
 * onSubscribeResult. On success that calls the live controller, marks the entity as appointed,
 * re-renders through setData and sends a tracking event. The activity reference and the entity are
 * the state shared across these paths.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableFloat;

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveJumpHelper;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveSchoolTrailerBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.school.view.LiveSchoolTrailerActivity;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.bridalix.arch.imageloader.protocol.IMXDownloadListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveCodeMessageEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class LiveSchoolTrailerViewModel implements IBaseSimpleViewModel {
    /**
     * 页面滚动的Y轴距离，限制在0到{@link #topVisibleTriggerDistance}之间
     * <p>topBar有一个显示透明度的数值，位于{@link #topAlpha}，在页面滚动到距离顶部{@link #topVisibleTriggerDistance}之前，值线性变化到1</p>
     */
    private float listOnScrolledY;
    /**
     * 默认透明度为0
     */
    public ObservableFloat topAlpha = new ObservableFloat(0);
    /**
     * 透明度达到1时的滚动距离：工具栏高度加状态栏高度
     */
    private float topVisibleTriggerDistance;

    /**
     * Used only by the subscription tracking event; the watch jump reads the activity's own liveNo
     * instead.
     */
    private String liveNo;
    private LiveSchoolTrailerActivity activity;
    /**
     * Null until setData runs; click handling and button tracking check it before use.
     */
    @Nullable
    private LiveTrailerDetailEntity entity;


    public LiveSchoolTrailerViewModel(@NonNull LiveSchoolTrailerActivity activity, String liveNo){
        this.liveNo = liveNo;
        this.activity = activity;
        // For example, a 132 px toolbar plus a 72 px status bar gives 204, so the top bar becomes
        // fully opaque after 204 px of scrolling.
        topVisibleTriggerDistance = activity.getResources().getDimensionPixelSize(R.dimen.live_tool_bar_height) + StatusBarFillView.getStatusBarHeight(activity);
    }

    @Override
    public void modelToView(Object model) {

    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.live_trailer_Left) {  //点击左上角，退出当前界面
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.live_trailer_order) {
            if(activity != null && entity != null){
                // Status 10 is the only value that offers subscribing; any other status opens the
                // live room.
                if(entity.liveStatus == 10){
                    if(!entity.isAppointment){
                        LiveModel.get().businessDelegation().onTrailerSubscribeClick(activity, entity, this::onSubscribeResult);
                    }else{
                        T.s(R.string.live_trailer_already_school);
                    }
                    // The tracked text reflects isAppointment as it was at click time, because the
                    // subscription result arrives later and asynchronously.
                    setEGuanSPM(entity.isAppointment? "已订阅" : "开播提醒");
                }else{
                    setEGuanSPM("观看直播");
                    //跳转直播间
                    LiveJumpHelper liveJumpHelper = new LiveJumpHelper();
                    liveJumpHelper.jump(activity, (activity).liveNo);
                }
            }
        }
    }

    /**
     * Sends nothing when no entity is loaded; btn_name is fixed, and only btn_text varies between
     * the subscribe and watch cases.
     */
    private void setEGuanSPM(String btnText){
        if(entity != null) {
            final ArrayMap<String, Object> bizMap = new ArrayMap<>();
            bizMap.put("page_name", "直播预告");
            bizMap.put("live_no", entity.liveNo);
            bizMap.put("btn_name", "订阅");
            bizMap.put("btn_text", btnText);
            LiveEGuan.track("btn_click", bizMap);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public void setData(LiveTrailerDetailEntity entity) {
        this.entity = entity;
        if(activity != null && activity.binding != null){
            // Subscribed with status 10 shows the red selected style. Any other status shows the
            // watch style. Not subscribed with status 10 shows the normal style.
            if(entity.isAppointment || entity.liveStatus != 10){
                if(entity.liveStatus == 10){
                    activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
                    activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_order);
                    activity.binding.liveTrailerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_trailer_selected, 0, 0, 0);
                    activity.binding.liveTrailerOrder.setText(R.string.live_school_learning_old);
                }else{
                    activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                    activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_unorder);
                    activity.binding.liveTrailerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_trailer_see, 0, 0, 0);
                    activity.binding.liveTrailerOrder.setText(R.string.live_trailer_order_live);
                }
            }else{
                activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_unorder);
                activity.binding.liveTrailerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_trailer_normal, 0, 0, 0);
                activity.binding.liveTrailerOrder.setText(R.string.live_school_learning);
            }

            String formatTime;
            long currentTime = System.currentTimeMillis();
            // For example, a start at 19:30 today gives the today string with "19:30". Adding
            // 86400000 ms (24 hours) to now tests for tomorrow. Any other day uses the month-day
            // pattern, such as "3月5日 19:30".
            if(DateUtils.isSameDay(currentTime, entity.planBeginTime)){
                formatTime = activity.getString(R.string.live_trailer_time_today, new SimpleDateFormat("HH:mm").format(new Date(entity.planBeginTime)));
            }else if(DateUtils.isSameDay(System.currentTimeMillis() + 86400000L, entity.planBeginTime)){
                formatTime = activity.getString(R.string.live_trailer_time_tomorrow, new SimpleDateFormat("HH:mm").format(new Date(entity.planBeginTime)));
            }else{
                formatTime = new SimpleDateFormat("M月d日 HH:mm").format((new Date(entity.planBeginTime)));
            }
            activity.binding.trailerStartTime.setText(activity.getString(R.string.live_trailer_time_prefix, formatTime));
            activity.binding.liveSchoolIntroDesc.setText(entity.descText);
            // With three images, slots 1 to 3 load and slots 4 to 9 get null, so they are hidden.
            // Images past the ninth are ignored. An empty or null list leaves every slot
            // unchanged.
            if(!AkCollectionUtils.isEmpty(entity.descImages)){
                int size = entity.descImages.size();
                setImage(entity.descImages.get(0), activity.binding.schoolImgView1);
                setImage(size > 1 ? entity.descImages.get(1):null, activity.binding.schoolImgView2);
                setImage(size > 2 ? entity.descImages.get(2):null, activity.binding.schoolImgView3);
                setImage(size > 3 ? entity.descImages.get(3):null, activity.binding.schoolImgView4);
                setImage(size > 4 ? entity.descImages.get(4):null, activity.binding.schoolImgView5);
                setImage(size > 5 ? entity.descImages.get(5):null, activity.binding.schoolImgView6);
                setImage(size > 6 ? entity.descImages.get(6):null, activity.binding.schoolImgView7);
                setImage(size > 7 ? entity.descImages.get(7):null, activity.binding.schoolImgView8);
                setImage(size > 8 ? entity.descImages.get(8):null, activity.binding.schoolImgView9);

            }
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * With a trigger distance of 204 and 100 px scrolled, alpha is about 0.49. Scrolling further
     * clamps the value to 1, and scrolling back past the top clamps it to 0, so reversing
     * direction starts fading again right away.
     */
    public void onListScrolled(int scrollDy) {
        listOnScrolledY += scrollDy;
        if (listOnScrolledY > topVisibleTriggerDistance) {
            listOnScrolledY = topVisibleTriggerDistance;
        }
        if(listOnScrolledY < 0){
            listOnScrolledY = 0;
        }
        topAlpha.set(listOnScrolledY / topVisibleTriggerDistance );
    }

    /**
     * Returns quietly when either the entity or the result is missing. Any exception thrown while
     * reading the map or starting the request is caught here and only printed.
     */
    private void onSubscribeResult(Map<String, Object> result) {
        if (entity == null || result == null) {
            return;
        }
        try {
            __onSubscribeResult__(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void __onSubscribeResult__(Map<String, Object> result) throws Exception{
        // The value must be a Boolean. A missing key unboxes null and throws, and
        // onSubscribeResult catches that.
        Boolean success = (Boolean) result.get("success");
        if (!success) {
            return;
        }
        // The live number comes from the entity. appointmentSource must be an Integer and
        // otherContent a String taken from the delegate's result map, or the casts throw.
        LiveController.getInstance().thirdPartAppointment(this.entity.liveNo, (Integer) result.get("appointmentSource"), (String) result.get("otherContent")).safeSubscribe(new LiveValueErrorMessageObserver<LiveCodeMessageEntity>() {
            @Override
            public void onResult(@NonNull LiveCodeMessageEntity entity) {
                if (activity != null && LiveSchoolTrailerViewModel.this.entity != null) {
                    // Setting the flag before calling setData re-renders the button in the
                    // subscribed style and makes later clicks show the already-subscribed toast.
                    LiveSchoolTrailerViewModel.this.entity.isAppointment = true;
                    setData(LiveSchoolTrailerViewModel.this.entity);
                    T.s(R.string.live_school_trailer_success);
                    setEGuanSubscriptionSpm();
                }
            }

            @Override
            public void onError(@NonNull String errorMessage) {
                // Shows the server's message as a toast, and only while an activity reference is
                // held.
                if (activity != null) {
                    T.s(errorMessage);
                }
            }
        });
    }

    /**
     * Reports the live number passed to the constructor, not the entity's, and uses the androidx
     * ArrayMap.
     */
    private void setEGuanSubscriptionSpm() {
        final androidx.collection.ArrayMap<String, Object> bizMap = new androidx.collection.ArrayMap<>();
        bizMap.put("type", "直播");
        bizMap.put("page_name", "直播预告");
        bizMap.put("live_no", this.liveNo);
        LiveEGuan.track("subscription", bizMap);
    }

    /**
     * A null or empty URL hides the view, so unused slots take up no space.
     */
    private void setImage(String url, ImageView view) {
        if(TextUtils.isEmpty(url)){
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        MXImageLoader.get().with(view).asBitmap().load(url).into(new IMXDownloadListener<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                // For example, a 1080 px screen less 48 dp (144 px at density 3) leaves 936. A
                // bitmap 468 px wide gives a scale of 2, so a height of 300 becomes 600 px.
                float scale = (float)(ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2Px(activity, 48)) / (float)bitmap.getWidth();
                bitmap.getWidth();
                int height = bitmap.getHeight();
                height = (int)((float)height * scale);
                // Only the height is set here; the width stays as the layout defines it.
                ViewGroup.LayoutParams pms = view.getLayoutParams();
                pms.height = height;
                view.setLayoutParams(pms);
                view.setImageBitmap(bitmap);

            }

            @Override
            public void onLoadFailed() {

            }
        });
    }
}
