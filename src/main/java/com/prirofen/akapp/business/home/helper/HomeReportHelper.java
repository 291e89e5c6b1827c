/*
 * Static helpers that turn home-screen interactions into analytics events and send them either to
 * the Mark tracker or to YiGuanMarksUtil.resourceMark. Button taps become BtnClickEvent, tab and
 * float-window taps ResourceClickEvent, exposures ResourceExposeEvent and poster sharing
 * ShareEvent. Several methods label the page as new or old version by checking whether the
 * activity list style from AkcSettingsRouter equals 1. Category tabs from the pop-up, the tab
 * layout and dynamic tabs all go through tabClick, so they share one event shape with a 1-based
 * rank.
 */
package com.prirofen.akapp.business.home.helper;

import android.content.Context;

import com.prirofen.akapp.api.entity.Buoy;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.welrerio.common.utils.UrlUtil;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent;

import java.util.HashMap;
import java.util.Map;

public class HomeReportHelper {

    public static   void setCameraIconClick(Context context){
        Mark.get().track(context,new BtnClickEvent(context)
                .pageDesc("首页")
                .desc("拍照")
                .btnText("以图搜图")
                .btnName("以图搜图"));
    }

    public static void setSearchHintAreaClick(Context context, String str, HashMap<String, Object> hashMap) {
        Mark.get().track(context,new BtnClickEvent(context)
                .pageDesc("全局")
                .desc("搜索栏")
                .btnName("搜索框")
        );
    }

    /**
     * A null buoy is dropped silently. Otherwise the event carries the page style, the buoy's link
     * URL, and for live-room links the live number as well.
     */
    public static void setFloatWindowTrack(Context context, Buoy buoy) {
        if(buoy == null) {
            return;
        }

        ResourceClickEvent event = new ResourceClickEvent(context);
        // Style 1 is labelled new; any other value, including 0, is labelled old.
        if(AkcSettingsRouter.get().getActivityListStyle() == 1){
            event.setPageDesc("新版本");
        }else{
            event.setPageDesc("老版本");
        }
        /** 跳转链接为直播间，需回传直播号, 直播间id取值在url中的id字段中 */
        if((buoy.getLinkUrl() != null) && buoy.getLinkUrl().startsWith("akapp://app.example/liveRoom")){
            Map<String, Object> map = UrlUtil.getUrlParams2(buoy.getLinkUrl());

            String liveId = "";
            if (map.containsKey("id")) {
                liveId = (String) map.get("id");
            }
            event.setLiveNo(liveId);//直播号
            event.setClickLiveNo(liveId);//点击跳转的直播号
        }
        event.setPreviousPageName("首页");
        event.setResourceType("浮窗");
        event.setResourceUrl(buoy.getLinkUrl());
        event.setBtnName("热区点击");

        // Sent through YiGuanMarksUtil rather than Mark directly, the same as the exposure below.
        YiGuanMarksUtil.resourceMark(context,event);
    }

    /**
     * Unlike the click variant, there is no null check here, so buoy must be non-null because its
     * link URL is read at once.
     */
    public static void setFloatWindowExpose(Context context, Buoy buoy){
        ResourceExposeEvent event = new ResourceExposeEvent(context);
        if(AkcSettingsRouter.get().getActivityListStyle() == 1){
            event.setPageDesc("新版本");
        }else{
            event.setPageDesc("老版本");
        }
        event.setResourceType("浮窗");
        event.setResourceUrl(buoy.getLinkUrl());

        YiGuanMarksUtil.resourceMark(context,event);
    }

    public static void setCategoryDownExpandClick(Context context){
        Mark.get().track(context,new BtnClickEvent(context)
                .pageDesc(AkcSettingsRouter.get().getActivityListStyle() == 1 ? "新版本" : "老版本")
                .btnName("下拉展开")
        );
    }

    /**
     * Null categories are ignored by this method and by the layout variant below; both then build
     * the same tab-click event.
     */
    public static void setCategoryPopTabClick(Context context, ActivityCategory category, int position){
        if(category == null){
            return;
        }
        categoryTabClick(context,category,position,true);
    }

    public static void setCategoryLayoutTabClick(Context context, ActivityCategory category, int position){
        if(category == null){
            return;
        }
        categoryTabClick(context,category,position,false);
    }

    @SuppressWarnings("all")
    private static void categoryTabClick(Context context, ActivityCategory category, int position, boolean isPopTab){
        tabClick(context, category.getActivityTagName(), category.getActivityTagNo(), position);
    }

    /**
     * position is 0-based, and the event stores position + 1, so the first tab (position 0) is
     * reported as rank 1. The tab name is written both as the tab name and as the resource name.
     */
    private static void tabClick(Context context, String name, String id, int position) {
        ResourceClickEvent event = new ResourceClickEvent(context);
        event.setTabName(name);
        event.setDomain("首页");
        event.setResourceType("类目tab");
        event.setResourceId(id);
        event.setResourceName(name);
        event.setResourceRank(position + 1);
        Mark.get().track(context,event);
    }


    /**
     * A category page's tab chosen, reported as a category tab click of its 1-based rank.
     */
    public static void reportDynamicTab(Context context, DynamicTabBean tab, int position) {
        // There is no null check here, unlike the ActivityCategory entry points, so tab must be
        // non-null.
        tabClick(context, tab.getCategoryFrontName(), tab.getCategoryId(), position);
    }

    /**
     * The exposure counterpart of tabClick. It uses the same 1-based rank, so a tab at position 2
     * is exposed and clicked as rank 3, but it carries no resource id.
     */
    public static void categoryTabExpose(Context context, String categoryName, int position){
        ResourceExposeEvent event = new ResourceExposeEvent(context);
        event.setDomain("首页");
        event.setPageName("首页");
        event.setResourceType("类目tab");
        event.setResourceName(categoryName);
        event.setResourceRank(position + 1);
        Mark.get().track(context,event);
    }


    /**
     * category may be null, in which case no tab name is set. shareTypeFlag 1 means "会场" and any
     * other value "活动类目". tagId fills both the click tag id and the click market id, and
     * activityId goes into the share setting field.
     */
    public static void setShareEventClick(Context context, ActivityCategory category,
                                          int shareTypeFlag,
                                          String tagId,
                                          String channel,
                                          String activityId){
        ShareEvent event = new ShareEvent(context);
        event.setPageDesc(AkcSettingsRouter.get().getActivityListStyle() == 1 ? "新版本" : "老版本");
        if(category != null){
            event.setTabName(category.getActivityTagName());
        }
        if(shareTypeFlag == 1){
            event.setShareType("会场");
        }else{
            event.setShareType("活动类目");
        }
        event.setShareMethod("海报");
        event.setClickTagId(tagId);
        event.setShareChannel(channel);
        event.setShareSetting(activityId);
        // Wall-clock milliseconds at the moment of tracking, not when the share began.
        event.setShareT(System.currentTimeMillis());
        event.setChooseType("单选");

        event.setClickMarketId(tagId);

        Mark.get().track(context,event);
    }

}
