/*
 * Binds one live-class card in the school list. It fills the binding from the item's
 * LiveSchoolEntity, formats the start time by the hosting fragment's mode, plays an SVGA animation
 * from assets, and wires two click handlers. The card click routes into the live room, and the
 * button either books a class that has not begun or routes into the room. Most steps also send a
 * LiveEGuan tracking event, where mode 1 selects the search event builder and the fragment's
 * concrete subclass supplies the tab or date label. A booking result updates both the shared
 * entity and the binding, and recycling stops the animation.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveNewItemLanribexSchoolLiveBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Category_Akc;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Category_XD;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Akc;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Base;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.android.library.kit.util.FastClickJudge;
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

/**
 * 新爱豆学堂VH 直播
 */
public class LiveNewLanribexSchoolVH_Live extends LiveLanribexSchoolVH<LiveNewItemLanribexSchoolLiveBinding> {


    /**
     * Created on the first bind and kept for the holder's lifetime, so later binds reuse one
     * parser.
     */
    private SVGAParser svgaParser;
    public LiveNewLanribexSchoolVH_Live(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    /**
     * Returns early when the item or its entity is null, leaving the previous card's data and
     * listeners on the views.
     */
    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {
        LiveLanribexSchoolItemEntity itemEntity = adapter.getItemData(position);
        if (itemEntity == null) {
            return;
        }

        LiveSchoolEntity schoolEntity = itemEntity.schoolEntity;
        if (schoolEntity == null) {
            return;
        }
        if (svgaParser == null) {
            svgaParser = new SVGAParser(adapter.getContext());
        }
        binding.setData(schoolEntity);
        // The booked flag is a separate binding variable, so the booking callback can switch it to
        // true without setting the data again.
        binding.setIsAppointment(schoolEntity.isAppointment);

        binding.idClRecommend.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // Reads the row again by layout position at click time instead of using the bound
            // entity. For example, a row bound at 3 that shifts to 4 after an insert above it
            // routes with item 4, while the tracking rank below still reports the bind-time 3.
            LiveLanribexSchoolItemEntity itemEntity1 = adapter.getItemData(getLayoutPosition());
            if (itemEntity1 == null) {
                return;
            }

            LiveSchoolEntity schoolEntity1 = itemEntity1.schoolEntity;
            if (schoolEntity1 == null) {
                return;
            }

            // The finished flag is passed so routing can tell replay from live, and a failed route
            // only shows its error message as a toast.
            SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(adapter.getContext(), schoolEntity1.liveNo, schoolEntity1._isFinish(), (isSuccess, errCode, errMsg, data) -> {
                if (!isSuccess) {
                    com.bridalix.android.library.kit.util.T.s(errMsg);
                }
            });

            //浏览学堂直播/回看
            if (adapter.getLanribexSchoolFragment() != null && (adapter.getLanribexSchoolFragment().getMode() == 2 || adapter.getLanribexSchoolFragment().getMode() == 0)) {
                SimpleArrayMap<String, Object> params = new ArrayMap<>();
                params.put("liveNo", schoolEntity1.liveNo);
                params.put("liveName", schoolEntity1.liveTitle);
                params.put("liveStatus", schoolEntity1.liveStatus);
            }
            // Any exception from the tracking calls, including the cast to
            // LiveLanribexSchoolFragment_Date_Base, is caught and printed so the click handler
            // finishes.
            try {
                LiveLanribexSchoolFragment fragment1 = adapter.getLanribexSchoolFragment();
                if (fragment1 != null) {
                    // Mode 1 sends a search click event; any other mode sends date click events,
                    // the second of which needs the fragment to be a date-base fragment.
                    if (fragment1.getMode() == 1) {
                        //搜索 //搜索列表卡片点击
                        eguanLiveSearchResource("resource_click"
                                , "直播点击", schoolEntity1.liveNo, position, getLiveStatusName(schoolEntity1));

                    } else {
                        //学堂
                        //日期 //日期卡片点击
                        eguanLiveDateResource("resource_click"
                                , getSpmName(adapter), "直播点击", schoolEntity1.liveNo, position, getLiveStatusName(schoolEntity1));
                        // This event uses the chosen date as desc and the click label as btn_name,
                        // and takes its status from the entity bound at bind time.
                        eguanLiveDateResource("resource_click"
                                , ((LiveLanribexSchoolFragment_Date_Base) adapter.getLanribexSchoolFragment()).getDateChosenStr(), getClickName(schoolEntity1), schoolEntity1.liveNo, position, getLiveStatusName(schoolEntity));
                    }

                }

            }catch (Exception e){
                e.printStackTrace();
            }



        });
        // Mode 2 shows an hour-style time; other modes, and a missing fragment, show month, day,
        // hour and minute; both append the class-opening suffix.
        if(adapter.getLanribexSchoolFragment()!=null && adapter.getLanribexSchoolFragment().getMode() == 2 ) {
            binding.idTxtTime.setText(String.format("%s%s", DateUtils.getHourFormatDateFromLong(schoolEntity.planBeginTime), Ctx.get().getString(R.string.live_class_opening)));

        }else {
            binding.idTxtTime.setText(String.format("%s%s", DateUtils.cnMMddHHmm(schoolEntity.planBeginTime), Ctx.get().getString(R.string.live_class_opening)));
        }
        // Runs on every bind; on completion the decoded item is set and started on this holder's
        // view, and on error the animation is stopped.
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


        // The action button's behaviour depends on the clicked entity's state, re-read by layout
        // position as for the card click.
        binding.text6.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            LiveLanribexSchoolItemEntity itemEntity1 = adapter.getItemData(getLayoutPosition());
            if (itemEntity1 == null) {
                return;
            }

            LiveSchoolEntity schoolEntity1 = itemEntity1.schoolEntity;
            if (schoolEntity1 == null) {
                return;
            }

            // A class that has not begun either toasts that it is already booked or starts
            // booking; one that is live or finished routes into the room without a result
            // callback.
            if (schoolEntity1._isNotBegin()) {
                // Reads the binding's flag, which a successful booking switches to true, so a
                // second tap only shows the toast and sends the 已预约 event.
                if (binding.getIsAppointment()){
                    com.bridalix.android.library.kit.util.T.s(R.string.live_school_learning_old);
                    setEGuanSpm("已预约");
                    return;
                }

                // The context is cast to Activity, and any exception thrown while handling the
                // booking result is caught and printed.
                LiveModel.get().businessDelegation().onLanribexSchoolListItemSubscribeClick((Activity) adapter.getContext(), schoolEntity1, params -> {
                    try
                    {
                        onSubscribeResult(adapter, schoolEntity1, params);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                });

                // Sent as soon as booking starts, before its result is known.
                setEGuanSpm("预约学习");
            } else {

                SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(adapter.getContext(), schoolEntity1.liveNo, schoolEntity1._isFinish(), null);
                setEGuanSpm("去学习");
            }

            //学堂
            //分类 //分类卡片点击-爱豆学堂
            try {
                // Category fragments get a tag-resource click event whose tab name comes from
                // getSpmName.
                if (adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_Akc
                        || adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_XD) {
                    eguanLiveTagsResource("resource_click"
                            , getSpmName(adapter), getClickName(schoolEntity1),  schoolEntity1.liveNo, position, getLiveStatusName(schoolEntity));

                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // Only the date fragment of this subclass gets a date click event carrying its
                // chosen date.
                if (adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Date_Akc) {
                    //日期 //日期卡片点击
                    eguanLiveDateResource("resource_click"
                            , ((LiveLanribexSchoolFragment_Date_Akc) adapter.getLanribexSchoolFragment()).getDateChosenStr(), getClickName(schoolEntity1), schoolEntity1.liveNo, position, getLiveStatusName(schoolEntity));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        //列表曝光
        if (!schoolEntity._hasExposed) {
            // The flag lives on the entity, so exposure is sent once per entity even when the row
            // is rebound. It is set before the fragment check, so an entity first bound without a
            // fragment never sends this exposure.
            schoolEntity._hasExposed = true;
            LiveLanribexSchoolFragment fragment = adapter.getLanribexSchoolFragment();
            if (fragment != null) {
                // Search exposure passes an empty button name, which the search builder drops for
                // non-click events anyway.
                if (fragment.getMode() == 1) {
                    //搜索//搜索列表卡片曝光
                    eguanLiveSearchResource("resource_expose"
                            , "", schoolEntity.liveNo, position, getLiveStatusName(schoolEntity));

                } else {
                    //学堂
                    //分类 //分类列表卡片曝光-爱豆学堂
                    eguanLiveTagsResource("resource_expose"
                            , getSpmName(adapter), getClickName(schoolEntity),  schoolEntity.liveNo, position, getLiveStatusName(schoolEntity));

                }
            }

        }

        try {
            // This date exposure has no exposed-flag guard, so it is sent on every bind of a row
            // in this date fragment.
            if (adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Date_Akc) {
                //日期 //日期列表卡片曝光
                eguanLiveDateResource("resource_expose"
                        , ((LiveLanribexSchoolFragment_Date_Akc) adapter.getLanribexSchoolFragment()).getDateChosenStr(), getClickName(schoolEntity), schoolEntity.liveNo, position, getLiveStatusName(schoolEntity));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Gives the tag value for either category fragment, or the chosen date for the date fragment;
     * it stays empty for any other fragment, or when a lookup throws.
     */
    private String getTabName(){
        String tagName = "";
        try {
            if (getAdapter().getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_Akc) {
                tagName = ((LiveLanribexSchoolFragment_Category_Akc) getAdapter().getLanribexSchoolFragment()).getTagValue();
            } else if (getAdapter().getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_XD) {
                tagName = ((LiveLanribexSchoolFragment_Category_XD) getAdapter().getLanribexSchoolFragment()).getTagValue();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (getAdapter().getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Date_Akc) {
                tagName = ((LiveLanribexSchoolFragment_Date_Akc) getAdapter().getLanribexSchoolFragment()).getDateChosenStr();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return tagName;
    }

    /**
     * Turns the entity state into the button label: not begun and booked gives 已预约, not begun and
     * unbooked gives 预约学习, and anything else gives 去学习.
     */
    private String getClickName(LiveSchoolEntity schoolEntity ){
        if (schoolEntity._isNotBegin()){
            if (schoolEntity.isAppointment){
                return "已预约";
            }else {
                return "预约学习";
            }
        }else {
            return "去学习";
        }

    }
    /**
     * Mode 0 with a category fragment gives its tag value, and mode 2 gives the chosen date. No
     * fragment, any other mode, or a mode-0 fragment of another type gives an empty string.
     */
    private String getSpmName(@NotNull LiveLanribexSchoolAdapter adapter){
        String spmName = "";
        LiveLanribexSchoolFragment<?> schoolFragment = adapter.getLanribexSchoolFragment();
        if (schoolFragment == null)  {
            return spmName;
        }
        if(adapter.getLanribexSchoolFragment().getMode() == 0){
            if (adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_Akc) {
                spmName =
                        ((LiveLanribexSchoolFragment_Category_Akc) adapter.getLanribexSchoolFragment()).getTagValue();
            }else if (adapter.getLanribexSchoolFragment() instanceof LiveLanribexSchoolFragment_Category_XD) {
                spmName =
                        ((LiveLanribexSchoolFragment_Category_XD) adapter.getLanribexSchoolFragment()).getTagValue();
            }
        }else if(adapter.getLanribexSchoolFragment().getMode() == 2){

            // Assumes every mode-2 fragment is a LiveLanribexSchoolFragment_Date_Base; otherwise the
            // cast throws to the caller.
            spmName = ((LiveLanribexSchoolFragment_Date_Base) adapter.getLanribexSchoolFragment()).getDateChosenStr();
        }
        return spmName;
    }


    /**
     * Not begun is tested first, so an entity reporting both states is labelled 直播预告; anything
     * neither not begun nor living counts as ended.
     */
    private String getLiveStatusName(LiveSchoolEntity schoolEntity ){
        String liveStatus = schoolEntity._isNotBegin() ? "直播预告"
                : schoolEntity._isLiving() ? "直播中" : "直播结束";
        return liveStatus;
    }


    /**
     * btn_name is fixed to 预约学习 while btn_text carries the actual label, and desc takes the
     * adapter's chosen date string.
     */
    private void setEGuanSpm(String btnText ){
        ArrayMap<String,Object> pMap = new ArrayMap<>();
        pMap.put("page_name", "学堂");
        pMap.put("tab_name", "爱豆学堂");
        pMap.put("btn_name","预约学习");
        pMap.put("btn_text",btnText);
        pMap.put("desc",getAdapter().getDateFragmentChosenDateStr());
        LiveEGuan.track("btn_click",  pMap);
    }

    /**
     * 分类
     */
    private void eguanLiveTagsResource(String type, String tabName, String btnName, String liveNo, int position, String liveStatus ){
        // Event properties for category lists; tabName comes from getSpmName and position is the
        // bind-time adapter position.
        ArrayMap<String ,Object> pm = new ArrayMap<>();

        pm.put("page_name", "爱豆学堂直播课") ;
        pm.put("tab_name", tabName);
        pm.put("resource_type", "直播列表");
        pm.put("resource_rank", position);
        pm.put("btn_name", btnName);
        pm.put("click_live_status", liveStatus);
        pm.put("click_live_no", liveNo); //直播Id

        LiveEGuan.track(type, pm);
    }

    /**
     * 日期
     */
    private void eguanLiveDateResource(String type, String desc, String btnName, String liveNo, int position, String liveStatus ){
        // Event properties for date lists, with the chosen date in desc and fixed page and tab
        // names.
        ArrayMap<String ,Object> pm = new ArrayMap<>();

        pm.put("page_name", "学堂");
        pm.put("tab_name", "爱豆学堂");
        pm.put("desc", desc);
        pm.put("resource_rank", position);
        pm.put("resource_type", "直播列表");
        pm.put("btn_name", btnName);
        pm.put("click_live_status", liveStatus);
        pm.put("click_live_no", liveNo); //直播Id
        LiveEGuan.track(type, pm);
    }

    /**
     * 搜索
     */
    private void eguanLiveSearchResource(String type,@Nullable String btnName, String liveNo, int position, String liveStatus){
        // Event properties for search results, with fixed page and previous-page names.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("page_desc", "学堂内");
        params.put("click_live_status", liveStatus); //归属于此直播的直播状态
        params.put("page_name", "搜索");
        params.put("previous_page_name", "搜索");
        params.put("resource_type", "直播列表");
        params.put("click_live_no", liveNo);   //点击的直播编号
        params.put("resource_rank", position);
        // btn_name is added only for click events, so exposures carry no button name.
        if("resource_click".equals(type)){
            params.put("btn_name", btnName);
        }
        LiveEGuan.track(type,params);
    }

    /**
     * Stops the SVGA animation so a recycled holder does not keep playing it while off screen.
     */
    @Override
    public void onViewRecycled() {
        if (binding != null) {
            binding.idImgAwesome.stopAnimation();
        }
    }

    /**
     * 订阅回调置换直播列表状态
     */
    private void onSubscribeResult(LiveLanribexSchoolAdapter adapter, LiveSchoolEntity schoolEntity, Map<String, Object> params) throws Exception {
        // Unboxes the success flag, so a missing key throws to the caller's catch; false does
        // nothing. The source and extra content are cast from the same map before the booking
        // request.
        boolean success = (Boolean) params.get("success");
        if (success)
        {
            LiveController.getInstance()
                    .thirdPartAppointment(
                            schoolEntity.liveNo,
                            (Integer) params.get("appointmentSource"),
                            (String) params.get("otherContent")
                    )
                    .safeSubscribe(new LiveValueErrorMessageObserver<LiveCodeMessageEntity>()
                    {
                        @Override
                        public void onResult(@NonNull LiveCodeMessageEntity value) {
                            // Touches the binding only if this holder still shows the same entity,
                            // since it may have been rebound to another row while the request ran.
                            if (binding.getData() == schoolEntity) {
                                binding.setIsAppointment(schoolEntity.isAppointment);
                            }
                            if (value.isSuccess())
                            {
                                Activity activity = (Activity) adapter.getContext();
                                // Leaves the entity unbooked and skips the toast and tracking when
                                // the activity is finishing or destroyed.
                                if (activity.isDestroyed() || activity.isFinishing())
                                {
                                    return;
                                }
                                // Marking the shared entity makes any later bind of this row show
                                // it as booked.
                                schoolEntity.isAppointment = true;
                                if (binding.getData() == schoolEntity) {
                                    binding.setIsAppointment(true);
                                }
                                com.bridalix.android.library.kit.util.T.s(R.string.live_trailer_order_toast);

                                // 预约直播课
                                try
                                {
                                    // Mode 2 reports the page as 学堂, and any other mode reports
                                    // the other name. A null fragment throws here and is caught,
                                    // so only the tracking is skipped.
                                    setEGuanSubscriptionSpm(adapter.getLanribexSchoolFragment().getMode() == 2 ? "学堂" : "爱豆大学直播课", schoolEntity.liveNo);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull String errMsg) {
                            com.bridalix.android.library.kit.util.T.s(errMsg);
                        }
                    });
        }
    }

    /**
     * The tab name comes from getTabName, so it is a category tag, a chosen date, or empty.
     */
    private void setEGuanSubscriptionSpm(String pageName, String liveNo)
    {
        ArrayMap<String, Object> pm = new ArrayMap<>();
        pm.put("type", "直播");
        pm.put("page_name", pageName);
        pm.put("tab_name", getTabName());
        pm.put("live_no", liveNo); //直播间编号
        LiveEGuan.track("subscription",  pm);
    }
}
