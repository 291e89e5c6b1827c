/*
 * Drives a live-trailer page: the constructor wires two tabs, a trailer video player and a title
 * bar whose alpha follows the app bar offset. requestForEach loads the trailer detail, then the
 * product and brand lists, all into one shared LiveTrailerForTvEntity. setData draws the subscribe
 * button, start-time label, title, cover and tab counts, and each list result is posted on
 * EventBus as a LiveTrailerTvEvent. onViewClick handles back, subscribe or watch, play and exit
 * play; a successful subscription marks the entity and redraws it. After destroy clears the
 * activity, setData and the network callbacks skip their UI work.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveJumpHelper;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityTrailerForTvBinding;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveVideoPlayListener;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.model.LiveTrailerForTvEntity;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.model.LiveTrailerTvEvent;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerFragmentPageAdapter;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayer;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveCodeMessageEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveTVTrailerForViewModel implements IBaseSimpleViewModel {
    /**
     * Detail last passed to setData; null until the first one, and the subscribe click and
     * setEGuanSPM do nothing while it is null.
     */
    @Nullable
    private LiveTrailerDetailEntity entity;
    /**
     * Title bar alpha from 0 (transparent) to 1, written only by onListScrolled.
     */
    public ObservableFloat topAlpha = new ObservableFloat(0.0f);
    /**
     * One holder shared by every request: detail, products and brands are written into this same
     * instance, and setData replaces it with its argument.
     */
    private LiveTrailerForTvEntity liveTrailerForTvEntity = new LiveTrailerForTvEntity();
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> videoUrl = new ObservableField<>("");
    /**
     * True from a play tap until exit play; the onPause handler only pauses the player while it is
     * true.
     */
    public ObservableBoolean playVideoMode = new ObservableBoolean(false);
    /**
     * Set to null by destroy, and many paths check it before touching the UI.
     */
    @Nullable
    private LiveTVTrailerActivity activity;
    private String liveNo;
    /**
     * App bar offset in pixels at which the title bar becomes fully opaque.
     */
    private float topVisibleTriggerDistance;

    private float listOnScrolledY;
    private LiveActivityTrailerForTvBinding binding;
    private LiveTrailerVideoPlayer player;


    public LiveTVTrailerForViewModel(@NonNull final LiveTVTrailerActivity activity, String liveNo) {
        this.liveNo = liveNo;
        this.activity = activity;
        // 44dp plus the status bar height; for example 132px for 44dp at density 3, plus a 72px
        // status bar, gives 204px.
        topVisibleTriggerDistance = ScreenUtil.dp2Px(activity, 44) + StatusBarFillView.getStatusBarHeight(activity);
        // The activity's binding must already be inflated, because the three init calls below all
        // read views from it.
        binding = activity.binding;
        initTabView();
        initPlay();
        initTopView();

        // 页面暂停时暂停正在播放的预告视频
        activity.setLifecycleDelegate(state -> {
            // Only the "onPause" state is acted on; other lifecycle states are ignored.
            if (!TextUtils.isEmpty(state) && state.equals("onPause")) {
                if (playVideoMode.get()) {
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                }
            }
        });
    }

    private void initTopView() {
        // AppBarLayout reports 0 when fully expanded and more negative offsets as it collapses;
        // onListScrolled takes the absolute value.
        activity.binding.liveAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int position) {
                LiveLogger.e("AppBarLayout", "position:" + position);
                onListScrolled(position);

            }
        });
    }

    private void initPlay() {
        // The player draws over the cover, video view and bottom bar from the binding; the second
        // view slot is passed as null.
        player = new LiveTrailerVideoPlayer(activity);
        player.onInit(binding.liveTrailerCover, null, binding.liveTrailerVideoView, binding.liveBottomBar);
        player.setLiveVideoPlayListener(new LiveVideoPlayListener() {
            @Override
            public void onVideoStartPlaying() {

            }

            @Override
            public void onVideoPlayError(int i) {
                // Every error code gets the same retry toast.
                T.s(R.string.live_fdt_load_failed_pls_retry);
            }

            @Override
            public void onVideoPlayComplete() {
                // Shows the cover again once playback finishes.
                if (binding != null) binding.liveTrailerCover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoFull(boolean b) {
                // Taps less than 1000 ms apart are dropped, so one gesture cannot open two
                // full-screen pages.
                if (FastClickJudge.isFastDoubleClick(1000L)) return;
                Intent intent = new Intent(activity, LiveTrailerVideoPlayActivity.class);
                // With a trailer video, both its url and its cover are sent; without one, only the
                // live cover is sent and no "url" extra is added.
                if (!TextUtils.isEmpty(liveTrailerForTvEntity.detailEntity.propagandaVideoUrl)) {
                    intent.putExtra("url", liveTrailerForTvEntity.detailEntity.propagandaVideoUrl);
                    intent.putExtra("live_cover_url", liveTrailerForTvEntity.detailEntity.propagandaVideoCoverUrl);
                } else {
                    intent.putExtra("live_cover_url", liveTrailerForTvEntity.detailEntity.coverUrl);
                }
                // The current play time is passed so the full-screen player starts where this one
                // is.
                intent.putExtra("live_begin_time", player.getCurPlayTime());
                // The full-screen player hands back the time it reached, and the page's player
                // moves there.
                activity.setScaleInVideoRequestDelegate(time -> player.getVideoPlayer().seek(time));
                // Request code 1113 marks this launch when the result comes back to the activity.
                activity.startActivityForResult(intent, 1113);
                activity.overridePendingTransition(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty);
            }

            @Override
            public void onVideoBufferingStart() {

            }

            @Override
            public void onVideoBufferingEnd() {

            }
        });
    }


    private void initTabView() {
        // Tab 0 and tab 1 map to pages 0 and 1 of this adapter.
        LiveTVTrailerFragmentPageAdapter liveTrailerFragmentPageAdapter = new LiveTVTrailerFragmentPageAdapter(activity.getSupportFragmentManager());
        binding.liveTrailerViewPage.setAdapter(liveTrailerFragmentPageAdapter);
        // setCanScroll(false) is passed, leaving page changes to setTabSelectView.
        binding.liveTrailerViewPage.setCanScroll(false);
        binding.liveTrailerViewPage.setCurrentItem(0);
        // Styles the first tab as selected before any click.
        setTabSelectView(0);
        binding.tabLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelectView(0);
                // Each tab click logs a button click first, then a tab exposure with that tab's
                // rank.
                setGuanSPM("商品", "商品预告");
                setEGuanExpose("商品", 0);
            }
        });
        binding.tabLl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelectView(1);
                setGuanSPM("品牌", "品牌预告");
                setEGuanExpose("品牌预告", 1);
            }
        });
        // The default tab gets one exposure event at setup, since no click happens for it.
        setEGuanExpose("商品", 0);
    }

    /**
     * Button-click tracking for a tab; tabName and text are the labels given by the caller.
     */
    private void setGuanSPM(String tabName, String text) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("page_name", "直播预告");
        map.put("live_no", liveNo);
        map.put("tab_name", tabName);
        map.put("module", "tab列表");
        map.put("btn_name", "类型tab");
        map.put("btn_text", text);
        LiveEGuan.track("btn_click", map);
    }

    private void setEGuanExpose(String tabName, int rank) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("page_name", "直播预告");
        map.put("live_no", liveNo);
        map.put("tab_name", tabName);
        // The item count is always sent as 0.
        map.put("nums", 0);
        map.put("rank", rank);
        LiveEGuan.track("tab_expose", map);
    }

    /**
     * Position 0 highlights tab 1 and dims tab 2; any other value does the reverse. The pager is
     * then moved to the same position.
     */
    private void setTabSelectView(int position) {
        if (position == 0) {
            binding.liveTrailerTabCount1.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
            binding.liveTrailerTabName1.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
            binding.liveTrailerTabCount1.setBackgroundResource(R.drawable.live_shape_tab_count_select);
            binding.liveTrailerTabLine1.setVisibility(View.VISIBLE);

            binding.liveTrailerTabCount2.setTextColor(activity.getResources().getColor(R.color.color_333333));
            binding.liveTrailerTabName2.setTextColor(activity.getResources().getColor(R.color.color_333333));
            binding.liveTrailerTabCount2.setBackgroundResource(R.drawable.live_shape_tab_count_normal);
            binding.liveTrailerTabLine2.setVisibility(View.GONE);
        } else {
            binding.liveTrailerTabCount1.setTextColor(activity.getResources().getColor(R.color.color_333333));
            binding.liveTrailerTabName1.setTextColor(activity.getResources().getColor(R.color.color_333333));
            binding.liveTrailerTabCount1.setBackgroundResource(R.drawable.live_shape_tab_count_normal);
            binding.liveTrailerTabLine1.setVisibility(View.GONE);

            binding.liveTrailerTabCount2.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
            binding.liveTrailerTabName2.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
            binding.liveTrailerTabCount2.setBackgroundResource(R.drawable.live_shape_tab_count_select);
            binding.liveTrailerTabLine2.setVisibility(View.VISIBLE);
        }
        binding.liveTrailerViewPage.setCurrentItem(position);
    }

    /**
     * Click handler for the page's views, chosen by view id.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBaseToolBarLeft) {
            if (activity != null) {
                activity.finish();
            }

        } else if (id == R.id.live_trailer_order) {
            if (activity != null && entity != null) {
                // Status 10 takes the subscribe branch; any other status opens the live room
                // through LiveJumpHelper using the activity's liveNo.
                if (entity.liveStatus == 10) {
                    if (!entity.isAppointment) {
                        // The business delegate handles the subscribe click and reports back
                        // through onSubscribeResult.
                        LiveModel.get().businessDelegation().onTrailerSubscribeClick(activity, entity, this::onSubscribeResult);
                    } else {
                        T.s(R.string.live_trailer_already_sub);
                    }
                    // The tracked text reflects isAppointment before any result, so a first tap is
                    // logged with the not-yet-subscribed text.
                    setEGuanSPM(entity.isAppointment ? "已订阅" : "开播提醒");
                } else {
                    setEGuanSPM("观看直播");
                    LiveJumpHelper helper = new LiveJumpHelper();
                    helper.jump(activity, activity.liveNo);
                }
            }

        } else if (id == R.id.live_trailer_play_img) {
            // With no network, a toast is shown and play mode stays off.
            if (!HardwareUtils.isNetworkAvailable(activity)) {
                T.s(R.string.live_fdt_net_error);
                return;
            }
            if (player != null) {
                playVideoMode.set(true);
                player.play();
            }

        } else if (id == R.id.live_trailer_exit_play) {
            // player is always created in the constructor, so it is not null here.
            player.stop();
            playVideoMode.set(false);
        }
    }

    /**
     * Subscribe-button click tracking; unlike setGuanSPM it sends no tab or module, and it does
     * nothing while entity is null.
     */
    private void setEGuanSPM(String text) {
        if (entity != null) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("page_name", "直播预告");
            map.put("live_no", liveNo);
            map.put("btn_name", "订阅");
            map.put("btn_text", text);
            LiveEGuan.track("btn_click", map);
        }
    }


    @Override
    public void destroy() {
        // Only the activity reference is cleared; the player and binding fields keep their values.
        activity = null;
    }

    @SuppressLint("SimpleDateFormat")
    public void setData(LiveTrailerForTvEntity trailerForTvEntity) {
        liveTrailerForTvEntity = trailerForTvEntity;
        entity = trailerForTvEntity.detailEntity;
        // After destroy, only the fields are stored and nothing is drawn.
        if (activity != null && null != activity.binding) {
            // The button has three looks: subscribed while status is 10, any other status, and
            // not subscribed while status is 10.
            if (entity.isAppointment || entity.liveStatus != 10) {
                if (entity.liveStatus == 10) {
                    activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.live_color_FF1010));
                    this.activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_order);
                    this.activity.binding.liveTrailerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_trailer_selected, 0, 0, 0);
                    this.activity.binding.liveTrailerOrder.setText(R.string.live_trailer_order_txt);
                } else {
                    activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                    this.activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_unorder);
                    this.activity.binding.liveTrailerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_trailer_see, 0, 0, 0);
                    this.activity.binding.liveTrailerOrder.setText(R.string.live_trailer_order_live);
                }
            } else {
                activity.binding.liveTrailerOrder.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                this.activity.binding.liveTrailerOrder.setBackgroundResource(R.drawable.live_shape_trailer_unorder);
                this.activity.binding.liveTrailerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_trailer_normal, 0, 0, 0);
                this.activity.binding.liveTrailerOrder.setText(R.string.live_trailer_un_order_txt);
            }

            String time;
            // Label choice: same day as now gives the today string, same day as now plus 24 hours
            // gives the tomorrow string, anything else gives month, day and time. For example, at
            // 23:30 with a start of 09:00 the next day, the first check fails and the second
            // matches, so the tomorrow string wraps "09:00".
            if (!DateUtils.isSameDay(System.currentTimeMillis(), entity.planBeginTime)) {
                if (DateUtils.isSameDay((System.currentTimeMillis() + 24 * 60 * 60 * 1000L), entity.planBeginTime)) {
                    String hour = new SimpleDateFormat("HH:mm").format(new Date(entity.planBeginTime));
                    time = activity.getString(R.string.live_trailer_time_tomorrow, hour);
                } else {
                    time = new SimpleDateFormat("M月d日 HH:mm").format(new Date(entity.planBeginTime));
                }
            } else {
                String hour = new SimpleDateFormat("HH:mm").format(new Date(entity.planBeginTime));
                time = activity.getString(R.string.live_trailer_time_today, hour);
            }
            activity.binding.trailerStartTime.setText(activity.getString(R.string.live_trailer_time_prefix, time));
            title.set(entity.liveTitle);
            videoUrl.set(entity.propagandaVideoUrl);
            // An empty trailer url leaves the player without a path and shows the live cover
            // instead of the video cover.
            if (!TextUtils.isEmpty(entity.propagandaVideoUrl)) {
                imageUrl.set(entity.propagandaVideoCoverUrl);
                player.setVideoPath(entity.propagandaVideoUrl);
            } else {
                imageUrl.set(entity.coverUrl);
            }
            // Tab badges show the product count and brand count from the detail.
            activity.binding.liveTrailerTabCount1.setText(String.valueOf(trailerForTvEntity.detailEntity.productCount));
            activity.binding.liveTrailerTabCount2.setText(String.valueOf(trailerForTvEntity.detailEntity.brandNum));

        }

    }


    /**
     * 顶部栏随 AppBarLayout 偏移量变化的监听
     */
    public void onListScrolled(int dy) {

        // The offset is made positive and capped at the trigger distance, so alpha grows linearly
        // up to 1. For a 204px distance, an offset of -102 gives 0.5, and -300 is capped at 204,
        // giving 1.0.
        listOnScrolledY = Math.abs(dy);

        //控制TitleBar透明度
        if (listOnScrolledY > topVisibleTriggerDistance) listOnScrolledY = topVisibleTriggerDistance;
        if (listOnScrolledY < 0) listOnScrolledY = 0;
        topAlpha.set(listOnScrolledY / topVisibleTriggerDistance);

    }

    /**
     * Returns at once when entity or param is null; any exception from reading param is caught and
     * printed.
     */
    private void onSubscribeResult(Map<String, Object> param) {
        if (entity == null || param == null) return;
        try {
            __onSubscribeResult__(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void __onSubscribeResult__(Map<String, Object> param) throws Exception {
        // A missing "success" key fails on unboxing, and a value of another type fails on the
        // cast; both end in the catch of onSubscribeResult.
        boolean success = (Boolean) param.get("success");
        if (!success) return;

        // Source and extra content come from the delegate's param map and are sent with the live
        // number to the server.
        LiveController.getInstance().thirdPartAppointment(entity.liveNo, (Integer) param.get("appointmentSource"), (String) param.get("otherContent"))
                .safeSubscribe(new LiveValueErrorMessageObserver<LiveCodeMessageEntity>() {
                    @Override
                    public void onResult(@NonNull LiveCodeMessageEntity liveCodeMessageEntity) {
                        // On success the entity is marked as subscribed and drawn again, so the
                        // button turns to its subscribed look.
                        if (activity != null && liveTrailerForTvEntity != null) {
                            liveTrailerForTvEntity.detailEntity.isAppointment = true;
                            setData(liveTrailerForTvEntity);
                            T.s(R.string.live_trailer_order_toast);
                            setEGuanSubscriptionSpm();
                        }
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        if (activity != null) {
                            T.s(message);
                        }
                    }
                });
    }


    private void setEGuanSubscriptionSpm() {
        androidx.collection.ArrayMap<String, Object> map = new androidx.collection.ArrayMap<>();
        map.put("type", "直播");
        map.put("page_name", "直播预告");
        map.put("live_no", liveNo);
        LiveEGuan.track("subscription", map);
    }

    /**
     * Loads the detail first; the product and brand requests start only after a detail result, so
     * a detail error means neither list is fetched.
     */
    public void requestForEach() {
        LiveController.getInstance().thirdLiveTrailerDetail(liveNo).subscribe(new LiveValueErrorMessageObserver<LiveTrailerDetailEntity>() {
            @Override
            public void onResult(@NonNull LiveTrailerDetailEntity trailerDetailEntity) {
                // A null result skips redrawing but still goes on to fetch the lists.
                if (trailerDetailEntity != null) {
                    liveTrailerForTvEntity.detailEntity = trailerDetailEntity;
                    setData(liveTrailerForTvEntity);
                    LiveLogger.d("trailer detail --- " + JSON.toJSONString(trailerDetailEntity));
                }
                _requestForEach();
            }

            @Override
            public void onError(@NonNull String message) {
                if (!TextUtils.isEmpty(message)) {
                    T.s(message);
                }
            }
        });
    }

    /**
     * Products and brands are fetched independently, in no fixed order, and each result posts the
     * same holder, so listeners may get two events, the first with only one list filled.
     */
    private void _requestForEach() {
        //商品
        LiveController.getInstance()
                .liveRoomProducts(liveNo, LiveModel.get().liveConfiguration().getAccessParty(), null)
                .subscribe(new LiveValueErrorMessageObserver<LiveRoomProductEntity.LiveRoomProductsEntity>() {
                    @Override
                    public void onResult(@NonNull LiveRoomProductEntity.LiveRoomProductsEntity liveRoomProductsEntity) {
                        // Written into the shared holder, so the next event also carries this
                        // list.
                        liveTrailerForTvEntity.productList = liveRoomProductsEntity.getList();
                        EventBus.getDefault().post(new LiveTrailerTvEvent(liveTrailerForTvEntity));
                        LiveLogger.d("trailer products --- " + JSON.toJSONString(liveRoomProductsEntity.getList()));
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        if (!TextUtils.isEmpty(message)) {
                            T.s(message);
                        }
                    }
                });
        //品牌
        LiveController.getInstance().liveBrands(liveNo).subscribe(new LiveValueErrorMessageObserver<List<LiveTrailerBrandEntity>>() {
            @Override
            public void onResult(@NonNull List<LiveTrailerBrandEntity> trailerBrandEntities) {
                // Brand results replace the holder's brand list before the event is posted.
                liveTrailerForTvEntity.brandList = trailerBrandEntities;
                EventBus.getDefault().post(new LiveTrailerTvEvent(liveTrailerForTvEntity));
                LiveLogger.d("trailer brands --- " + JSON.toJSONString(trailerBrandEntities));
            }

            @Override
            public void onError(@NonNull String message) {
                if (!TextUtils.isEmpty(message)) {
                    T.s(message);
                }
            }
        });

    }
}
