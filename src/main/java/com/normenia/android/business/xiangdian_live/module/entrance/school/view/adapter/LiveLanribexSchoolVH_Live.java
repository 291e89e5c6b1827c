/*
 * Renders one live-course row of the school list and wires its clicks and tracking. On bind it
 * fills the binding from the item's LiveSchoolEntity, formats the start time by fragment mode, and
 * plays an SVGA asset. Two click handlers are attached. The card click routes into the live room.
 * The action button either confirms an existing booking, starts a booking through the business
 * delegation, or routes into the room. Every bind and click sends LiveEGuan events whose shape
 * (search, tag or date) depends on the adapter's fragment type and mode. A booking result flows
 * through __onSubscribeResult__, which calls the appointment API and updates both the entity and
 * the row.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolLiveBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Category_Akc;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Category_XD;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Akc;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Base;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveCodeMessageEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveLanribexSchoolVH_Live extends LiveLanribexSchoolVH<LiveItemLanribexSchoolLiveBinding> {

    public LiveLanribexSchoolVH_Live(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    /**
     * Created on the first bind with the adapter's context, then reused by every later bind of
     * this holder.
     */
    private SVGAParser svgaParser;

    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {
        LiveLanribexSchoolItemEntity itemData = adapter.getItemData(position);
        // A null item or a null schoolEntity ends the bind before any view, listener or exposure
        // flag is touched.
        if (itemData == null) return;
        LiveSchoolEntity schoolEntityItemData = itemData.schoolEntity;
        if (schoolEntityItemData == null) return;
        if (svgaParser == null) {
            svgaParser = new SVGAParser(adapter.getContext());
        }
        binding.setData(schoolEntityItemData);
        // The booking state is kept in the binding apart from the data, because the action button
        // reads it back (binding.getIsAppointment) and the booking result can change it for this
        // row only.
        binding.setIsAppointment(schoolEntityItemData.isAppointment);

        //首页-学堂广告位
        binding.idClRecommend.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) return;
            // The handler looks the item up again at the current layout position rather than using
            // the entity captured at bind time, so a click after the list shifts acts on the row's
            // present item. The tracking below still reports the bind-time position.
            LiveLanribexSchoolItemEntity itemData1 = adapter.getItemData(getLayoutPosition());
            if (itemData1 == null) return;
            LiveSchoolEntity clickedEntity = itemData1.schoolEntity;
            if (clickedEntity == null) return;
            // The route takes the live number and whether the course has finished. Only a failed
            // route shows the callback's message as a toast.
            SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(adapter.getContext(),
                    clickedEntity.liveNo, clickedEntity._isFinish(), (success, code, msg, params) -> {
                        if (!success) {
                            T.s(msg);
                        }
                    });
            // Tracking runs after routing and inside try, so any exception here is only logged.
            // That includes the cast to LiveLanribexSchoolFragment_Date_Base when the fragment is
            // another type.
            try {
                LiveLanribexSchoolFragment lanribexSchoolFragment = adapter.getLanribexSchoolFragment();
                if (lanribexSchoolFragment != null) {
                    // Mode 1 sends one search-shaped click event. Any other mode sends two date
                    // events: the first carries getSpmName as desc and a fixed label, the second
                    // carries the fragment's chosen date and the getClickName label.
                    if (lanribexSchoolFragment.getMode() == 1) {
                        eguanLiveSearchResource("resource_click", "直播点击"
                                , clickedEntity.liveNo, position, getLiveStatusName(clickedEntity));
                    } else {
                        eguanLiveDateResource("resource_click", getSpmName(adapter), "直播点击"
                                , clickedEntity.liveNo, position, getLiveStatusName(clickedEntity));
                        eguanLiveDateResource("resource_click", ((LiveLanribexSchoolFragment_Date_Base) adapter.getLanribexSchoolFragment()).getDateChosenStr(), getClickName(clickedEntity), clickedEntity.liveNo, position, getLiveStatusName(schoolEntityItemData));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // In mode 2 only the hour-style form of planBeginTime is shown. Every other mode,
        // including a null fragment, uses the month-day-hour-minute form. Both forms are followed
        // by the opening string resource.
        if (adapter.getLanribexSchoolFragment() != null && adapter.getLanribexSchoolFragment().getMode() == 2) {
            binding.idTxtTime.setText(String.format("%s%s", DateUtils.getHourFormatDateFromLong(schoolEntityItemData.planBeginTime), Ctx.get().getString(R.string.live_class_opening)));
        } else {
            binding.idTxtTime.setText(String.format("%s%s", DateUtils.cnMMddHHmm(schoolEntityItemData.planBeginTime), Ctx.get().getString(R.string.live_class_opening)));
        }

        try {
            // The asset is decoded again on each bind. Success sets the decoded item and starts
            // it, an error stops the view's animation, and onViewRecycled pauses it.
            svgaParser.decodeFromAssets("live_love_atomsphere.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    binding.idImgAwesome.setVideoItem(svgaVideoEntity);
                    binding.idImgAwesome.startAnimation();
                }

                @Override
                public void onError() {
                    binding.idImgAwesome.stopAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.text6.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) return;
            LiveLanribexSchoolItemEntity itemData1 = adapter.getItemData(getLayoutPosition());
            if (itemData1 == null) return;
            LiveSchoolEntity clickedEntity = itemData1.schoolEntity;
            if (clickedEntity == null) return;
            // When the course has not begun, the binding's booking flag decides the path. If it is
            // already booked, only a toast and a tracking event follow. Otherwise the delegation
            // performs the booking and hands its result map back here. A started or finished
            // course routes into the room with no result callback.
            if (clickedEntity._isNotBegin()) {//预约
                if (binding.getIsAppointment()) {
                    T.s(R.string.live_school_learning_old);
                    setEGuanSpm("已预约");
                    return;
                } else {
                    LiveModel.get().businessDelegation().onLanribexSchoolListItemSubscribeClick((Activity) adapter.getContext(), clickedEntity, params -> {
                        try {
                            // Any exception from handling the result, such as a missing "success"
                            // key, is caught here and only printed.
                            __onSubscribeResult__(adapter, clickedEntity, params);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                    // This event is sent as soon as the booking is handed off, before its outcome
                    // is known.
                    setEGuanSpm("预约学习");
                }
            } else {//跳转直播间
                SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(adapter.getContext(),
                        clickedEntity.liveNo, clickedEntity._isFinish(), null);
                setEGuanSpm("去学习");
            }
            try {
                //首页-爱豆学堂-标签（资源）存在打点
                if (adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_Akc
                        || adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_XD) {
                    eguanLiveTagsResource("resource_click", getSpmName(adapter),
                            getClickName(clickedEntity),
                            clickedEntity.liveNo, position, getLiveStatusName(schoolEntityItemData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Date_Akc) {
                    eguanLiveDateResource("resource_click", ((LiveLanribexSchoolFragment_Date_Akc) adapter.getLanribexSchoolFragment()).getDateChosenStr(),
                            getClickName(clickedEntity),
                            clickedEntity.liveNo, position, getLiveStatusName(schoolEntityItemData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //曝光打点，每项只上报一次
        boolean firstExpose = !schoolEntityItemData._hasExposed;
        if (firstExpose) {
            schoolEntityItemData._hasExposed = true;
            LiveLanribexSchoolFragment lanribexSchoolFragment = adapter.getLanribexSchoolFragment();
            if (lanribexSchoolFragment != null) {
                if (lanribexSchoolFragment.getMode() == 1) {
                    // The empty btn_name has no effect, because eguanLiveSearchResource adds
                    // btn_name only for "resource_click".
                    eguanLiveSearchResource("resource_expose", "", schoolEntityItemData.liveNo,
                            position, getLiveStatusName(schoolEntityItemData));
                } else {
                    eguanLiveTagsResource("resource_expose"
                            , getSpmName(adapter)
                            , getClickName(schoolEntityItemData),
                            schoolEntityItemData.liveNo,
                            position, getLiveStatusName(schoolEntityItemData));
                }
            }
        }
        // This date exposure sits outside the once-only guard but is reported only on the first bind.
        try {
            if (firstExpose && adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Date_Akc) {
                eguanLiveDateResource("resource_expose", ((LiveLanribexSchoolFragment_Date_Akc) adapter.getLanribexSchoolFragment()).getDateChosenStr(),
                        getClickName(schoolEntityItemData),
                        schoolEntityItemData.liveNo, position, getLiveStatusName(schoolEntityItemData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category fragments yield their tag value. A LiveLanribexSchoolFragment_Date_Akc then
     * overrides this with its chosen date. Any other fragment, or an exception, leaves "". It is
     * used only for the subscription event.
     */
    private String getTabName() {
        String tabName = "";
        try {
            if (getAdapter().getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_Akc) {
                tabName = ((LiveLanribexSchoolFragment_Category_Akc) getAdapter().getLanribexSchoolFragment()).getTagValue();
            } else if (getAdapter().getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_XD) {
                tabName = ((LiveLanribexSchoolFragment_Category_XD) getAdapter().getLanribexSchoolFragment()).getTagValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (getAdapter().getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Date_Akc) {
                tabName = ((LiveLanribexSchoolFragment_Date_Akc) getAdapter().getLanribexSchoolFragment()).getDateChosenStr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tabName;
    }

    //点击名称打点
    private String getClickName(LiveSchoolEntity itemData) {
        // Not begun and booked gives the first label, not begun and unbooked gives the second, and
        // begun gives the third. The booking state is read from the entity, not from the binding.
        return itemData._isNotBegin() ? (itemData.isAppointment ? "已预约" : "预约学习") : "去学习";
    }

    /**
     * Mode 0 uses the category tag value. Mode 2 requires a LiveLanribexSchoolFragment_Date_Base, and
     * the cast throws otherwise. A null fragment or any other mode gives "".
     */
    private String getSpmName(@NotNull LiveLanribexSchoolAdapter adapter) {
        LiveLanribexSchoolFragment lanribexSchoolFragment = adapter.getLanribexSchoolFragment();
        if (lanribexSchoolFragment == null) return "";
        String tabName = "";
        LiveLanribexSchoolFragment liveLanribexSchoolFragment = adapter.getLanribexSchoolFragment();
        if (liveLanribexSchoolFragment.getMode() == 0) {
            if (liveLanribexSchoolFragment instanceof LiveLanribexSchoolFragment_Category_Akc) {
                tabName = ((LiveLanribexSchoolFragment_Category_Akc) liveLanribexSchoolFragment).getTagValue();
            } else if (liveLanribexSchoolFragment instanceof LiveLanribexSchoolFragment_Category_XD) {
                tabName = ((LiveLanribexSchoolFragment_Category_XD) liveLanribexSchoolFragment).getTagValue();
            }
        } else if (liveLanribexSchoolFragment.getMode() == 2) {
            tabName = ((LiveLanribexSchoolFragment_Date_Base) liveLanribexSchoolFragment).getDateChosenStr();
        }
        return tabName;
    }

    //直播状态名称打点
    private String getLiveStatusName(LiveSchoolEntity itemData) {
        // Not begun maps to the preview label. A begun course maps to the live label while
        // _isLiving holds, and to the ended label otherwise.
        return itemData._isNotBegin() ? "直播预告" : (itemData._isLiving() ? "直播中" : "直播结束");
    }

    /**
     * btn_name is always the same fixed label. btn_text carries the label passed in by the caller,
     * and desc comes from the adapter's chosen date.
     */
    private void setEGuanSpm(String btn_text) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page_name", "学堂");
        params.put("tab_name", "爱豆学堂");
        params.put("btn_name", "预约学习");
        params.put("btn_text", btn_text);
        params.put("desc", getAdapter().getDateFragmentChosenDateStr());
        LiveEGuan.track("btn_click", params);
    }

    //直播tag推荐资源模块
    private void eguanLiveTagsResource(String action, String tab_name, String btn_name, String liveNo, int resource_rank, String liveStatus) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page_name", "爱豆学堂直播课");
        params.put("tab_name", tab_name);
        params.put("resource_type", "直播列表");
        params.put("resource_rank", resource_rank);
        params.put("btn_name", btn_name);
        params.put("click_live_status", liveStatus);
        params.put("click_live_no", liveNo);
        LiveEGuan.track(action, params);
    }

    //时间推荐资源模块
    private void eguanLiveDateResource(String action, String desc, String btn_name, String liveNo, int resource_rank, String liveStatus) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page_name", "学堂");
        params.put("tab_name", "爱豆学堂");
        params.put("desc", desc);
        params.put("resource_rank", resource_rank);
        params.put("resource_type", "直播列表");
        params.put("btn_name", btn_name);
        params.put("click_live_status", liveStatus);
        params.put("click_live_no", liveNo);
        LiveEGuan.track(action, params);
    }

    //搜索资源模块
    private void eguanLiveSearchResource(String action, @Nullable String btn_name, String liveNo, int resource_rank, String liveStatus) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page_desc", "学堂内");
        params.put("click_live_status", liveStatus);
        params.put("page_name", "搜索");
        params.put("previous_page_name", "搜索");
        params.put("resource_type", "直播列表");
        params.put("click_live_no", liveNo);
        params.put("resource_rank", resource_rank);
        if ("resource_click".equals(action)) {
            params.put("btn_name", btn_name);
        }
        LiveEGuan.track(action, params);
    }

    @Override
    public void onViewRecycled() {
        if (binding != null) {
            // Pauses the SVGA animation when the row is recycled. The next bind decodes the asset
            // again and restarts it.
            binding.idImgAwesome.pauseAnimation();
        }
    }

    private void __onSubscribeResult__(LiveLanribexSchoolAdapter adapter, LiveSchoolEntity schoolEntityItemData, Map<String, Object> params) throws Exception {
        // Unboxing fails when "success" is absent. The thrown exception reaches the caller's try
        // and is only printed. A false result makes no API call.
        boolean success = (Boolean) params.get("success");
        if (success) {
            LiveController liveController = LiveController.getInstance();
            // The delegation's result map supplies the appointmentSource and otherContent values
            // sent with the live number.
            liveController.thirdPartAppointment(
                    schoolEntityItemData.liveNo, (Integer) params.get("appointmentSource"), (String) params.get("otherContent")
            ).safeSubscribe(new LiveValueErrorMessageObserver<LiveCodeMessageEntity>() {
                @Override
                public void onResult(@NonNull LiveCodeMessageEntity value) {
                    // While the row still shows this course, the displayed state is first reset
                    // to the entity's value.
                    boolean sameItem = binding.getData() == schoolEntityItemData;
                    if (sameItem) binding.setIsAppointment(schoolEntityItemData.isAppointment);
                    if (value.isSuccess()) {
                        Activity context = (Activity) adapter.getContext();
                        // When the Activity is finishing or destroyed, the handler returns before
                        // the entity is marked booked, so the entity keeps its old state.
                        if (context.isDestroyed() || context.isFinishing()) return;

                        schoolEntityItemData.isAppointment = true;
                        if (sameItem) binding.setIsAppointment(true);
                        T.s(R.string.live_trailer_order_toast);

                        try {
                            // Mode 2 selects the first page name and every other mode the second.
                            // A null fragment throws here, and the exception is only printed.
                            setEGuanSubscriptionSpm(adapter.getLanribexSchoolFragment().getMode() == 2 ? "学堂" : "爱豆大学直播课", schoolEntityItemData.liveNo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(@NonNull String errorMsg) {
                    // On error only a toast is shown, and neither the entity nor the binding
                    // changes.
                    T.s(errorMsg);
                }
            });
        }
    }

    private void setEGuanSubscriptionSpm(String pageName, String liveNo) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", "直播");
        params.put("page_name", pageName);
        params.put("tab_name", getTabName());
        params.put("live_no", liveNo);
        LiveEGuan.track("subscription", params);
    }
}
