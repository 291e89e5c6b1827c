/*
 * Holds the page context of a live activity list and turns clicks on its entries into resource
 * click events. Callers set the public fields, then call onGoodsClick or onLiveClick, which pick
 * the home or search builder from pageSource; any other source sends nothing. Home events go
 * through YiGuanMarksUtil.resourceMark and search events through Mark.get().track. Both builders
 * catch any exception, so a failed event never reaches the caller. LiveItemExpose reads the same
 * fields when reporting exposures.
 */
package com.prirofen.akapp.business.live.mark;

import android.content.Context;

import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.ProductList;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.welrerio.common.App;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;

import java.util.Collections;

public class LiveMark {
    /**
     * Package-private and set in the constructor. It decides which builder runs and is also read
     * by LiveItemExpose in this package.
     */
    PageSource pageSource;
    public int sortType;
    public String moduleName;
    public String pageCode;
    public String titleName;
    /**
     * Used as resource_area by search clicks and by exposures of live entries; home clicks use
     * their own fixed label.
     */
    public String listName= "活动列表";
    public String searchWord;
    public String searchPosition;
    public String channel;
    public String requestId;

    public LiveMark(PageSource pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * 首页活动点击事件
     */
    private void trackHomeClick(Context context,LiveInfo liveInfo, YGEventType eventType, ProductList productList, int position) {
        if (liveInfo ==null) return;
        try {
            ResourceClickEvent event = new ResourceClickEvent(context);

            if (App.getAppConfig().get("change_home_page", 1) == 1) {
                event.setPageName("新版本");
            }else {
                event.setPageName("老版本");
            }
            event.attach(Collections.singletonMap("page_code", pageCode));
            event.attach(Collections.singletonMap("module_name", moduleName));
            event.attach(Collections.singletonMap("sort_type", sortType==0?"降序":"升序"));
            event.attach(Collections.singletonMap("resource_area", "活动列表"));
            event.attach(Collections.singletonMap("event_name", eventType.name));
            // The rank is the position as passed, whereas search clicks add one.
            event.setResourceRank(position);
            event.setResourceId(liveInfo.getLiveid());

            // The product id is attached only when the event is not check-more and productList is
            // non-null.
            if (eventType !=YGEventType.ACTIVITY_CHECK_MORE){
                if (productList !=null){
                    event.setProductId(productList.getId());
                }
            }

            // Live status is reported only for live clicks that have a product VO. Status 10 and
            // status 20 each get their own label, 20 also sets the live number, and every other
            // value falls to the default label.
            if (eventType==YGEventType.ACTIVITY_LIVE_CLICK){
                if (liveInfo.getLiveProductVO()!=null){
                    switch (liveInfo.getLiveProductVO().getLiveStatus()) {
                        case 10:
                            event.attach(Collections.singletonMap("live_status", "直播预告"));
                            break;
                        case 20:
                            event.attach(Collections.singletonMap("live_status", "直播中"));
                            event.setLiveNo(liveInfo.getLiveProductVO().getLiveNo());
                            break;
                        default:
                            event.attach(Collections.singletonMap("live_status", "直播结束"));
                    }
                }
            }

            YiGuanMarksUtil.resourceMark(context,event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索点击事件
     */
    private void trackSearchClick(Context context, ProductList productList, LiveInfo liveInfo, int position, YGEventType eventType){
        // A null liveInfo throws at getLiveid, and the catch below logs it, so no event is sent.
        try {
            ResourceClickEvent event = new ResourceClickEvent(context);
            event.setPageName(titleName);
            event.attach(Collections.singletonMap("page_code", pageCode));
            event.attach(Collections.singletonMap("resource_area", listName));
            event.setResourceId(liveInfo.getLiveid());
            event.attach(Collections.singletonMap("live_id", liveInfo.getLiveid()));
            // One-based rank: position 2 is reported as 3.
            event.setResourceRank(position+1);
            event.attach(Collections.singletonMap("event_name", eventType.name));
            event.attach(Collections.singletonMap("search_position", searchPosition));
            event.attach(Collections.singletonMap("channel", channel));
            // Only this builder attaches requestId; home clicks never send it.
            event.attach(Collections.singletonMap("search_request_id", requestId));

            if (eventType !=YGEventType.ACTIVITY_CHECK_MORE){
                if (productList !=null){
                    event.setProductId(productList.getId());
                }
            }

            if (eventType==YGEventType.ACTIVITY_LIVE_CLICK){
                if (liveInfo.getLiveProductVO()!=null){
                    switch (liveInfo.getLiveProductVO().getLiveStatus()) {
                        case 10:
                            event.attach(Collections.singletonMap("live_status", "直播预告"));
                            break;
                        case 20:
                            event.attach(Collections.singletonMap("live_status", "直播中"));
                            event.setLiveNo(liveInfo.getLiveProductVO().getLiveNo());
                            break;
                        default:
                            event.attach(Collections.singletonMap("live_status", "直播结束"));
                    }
                }
            }

            Mark.get().track(context,event);
        } catch (Exception e) {
            AKLog.e("LiveMark", e);
        }
    }

    /**
     * 热区埋点
     */
    public void trackHotZone(Context context, ActivityCardVO activityCardVO) {
        // Hot-zone card clicks go straight to trackActivityCard with pageCode and a fixed area
        // label.
        YiGuanMarksUtil.trackActivityCard(context,activityCardVO,pageCode,"热区");
    }

    /**
     * 活动货盘点击事件
     */
    public void onGoodsClick(Context context,LiveInfo liveInfo,ProductList productList,int clickType, int position){
        if (pageSource == PageSource.HOME) {
            // A clickType of 4 maps to ACTIVITY_CHECK_MORE and any other value to
            // ACTIVITY_GOODS_CLICK, so a clickType of 4 also drops the product id.
            trackHomeClick(context,liveInfo,clickType==4?YGEventType.ACTIVITY_CHECK_MORE:YGEventType.ACTIVITY_GOODS_CLICK,productList,position);
        }else if (pageSource == PageSource.SEARCH){
            trackSearchClick(context,productList,liveInfo, position,clickType==4?YGEventType.ACTIVITY_CHECK_MORE:YGEventType.ACTIVITY_GOODS_CLICK);
        }else if (pageSource == PageSource.SEARCH_PHOTO){
        }
    }

    /**
     * 活动直播点击事件
     */
    public void onLiveClick(Context context,LiveInfo liveInfo,ProductList productList,int position){
        // Uses the same routing as onGoodsClick but always as a live click, which adds the live
        // status fields.
        if (pageSource == PageSource.HOME) {
            trackHomeClick(context,liveInfo,YGEventType.ACTIVITY_LIVE_CLICK,productList,position);
        }else if (pageSource == PageSource.SEARCH){
            trackSearchClick(context,  productList,liveInfo,position,YGEventType.ACTIVITY_LIVE_CLICK);
        }
    }
}
