/*
 * Reports each exposed row of a LiveAdapter list as a resource exposure event. onItemExpose reads
 * the item at the exposed position and handles live entries, activity cards and ads. For each, it
 * fills one shared ResourceExposeEvent with page fields from the LiveMark and item fields, then
 * sends it through YiGuanMarksUtil. Because the same event object is reused for every exposure,
 * any field a branch does not set keeps the value written for an earlier item.
 */
package com.prirofen.akapp.business.live.mark;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.Ad;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.ygmark.OnExposeScrollListener;
import com.welrerio.common.App;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;

import java.util.Collections;

public class LiveItemExpose extends OnExposeScrollListener {
    ResourceExposeEvent exposeEvent;
    LiveMark liveMark;
    /**
     * The two constructors differ only in what the event is created from. liveMark supplies the
     * page context and is dereferenced for live and card items, so a null value fails there.
     */
    public LiveItemExpose(Context context,LiveMark liveMark) {
         exposeEvent = new ResourceExposeEvent(context);
         this.liveMark =liveMark;
    }

    public LiveItemExpose(Fragment context, LiveMark liveMark) {
        exposeEvent = new ResourceExposeEvent(context);
        this.liveMark = liveMark;
    }

    @Override
    public void onItemExpose(RecyclerView rv,int position) {
        // The cast assumes the list is backed by a LiveAdapter. A list with no adapter yet ends
        // the call with nothing sent.
        LiveAdapter adapter = (LiveAdapter) rv.getAdapter();
        if (adapter ==null){
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof LiveInfo){
            LiveInfo liveInfo = (LiveInfo)adapter.getItem(position);
            // The page name depends on the change_home_page config value, which defaults to 1.
            // Search pages then replace it with titleName.
            if (App.getAppConfig().get("change_home_page", 1) == 1) {
                exposeEvent.setPageName("新版本");
            }else {
                exposeEvent.setPageName("老版本");
            }
            // Home pages attach module and sort fields and set search_position and channel to
            // null. Search pages attach the search fields instead. Any other page source adds
            // neither set.
            if (liveMark.pageSource == PageSource.HOME){
                exposeEvent.attach(Collections.singletonMap("page_code", liveMark.pageCode));
                exposeEvent.attach(Collections.singletonMap("module_name", liveMark.moduleName));
                // A sortType of 0 selects the first label, and any other value selects the second.
                exposeEvent.attach(Collections.singletonMap("sort_type", liveMark.sortType==0?"降序":"升序"));
                exposeEvent.attach(Collections.singletonMap("search_position", null));
                exposeEvent.attach(Collections.singletonMap("channel", null));
            }else if ((liveMark.pageSource == PageSource.SEARCH)){
                exposeEvent.setPageName(liveMark.titleName);
                exposeEvent.attach(Collections.singletonMap("page_code", liveMark.pageCode));
                exposeEvent.setResourceName(liveMark.searchWord);
                exposeEvent.attach(Collections.singletonMap("search_position", liveMark.searchPosition));
                exposeEvent.attach(Collections.singletonMap("channel", liveMark.channel));
            }
            // This is set after the page branch, so the live entry's name replaces the search word
            // written just above.
            exposeEvent.setResourceName(liveInfo.getPinpaiming());
            exposeEvent.setResourceId(liveInfo.getLiveid());
            exposeEvent.attach(Collections.singletonMap("resource_area", liveMark.listName));
            // Rank is one-based: the item at position 0 is reported as rank 1.
            exposeEvent.setResourceRank(position+1);
            YiGuanMarksUtil.resourceMark(rv.getContext(),exposeEvent);
        }else if (item instanceof ActivityCardVO){
            ActivityCardVO cardVO = (ActivityCardVO)adapter.getItem(position);

            if (App.getAppConfig().get("change_home_page", 1) == 1) {
                exposeEvent.setPageName("新版本");
            }else {
                exposeEvent.setPageName("老版本");
            }

            if (liveMark.pageSource == PageSource.HOME){
                exposeEvent.attach(Collections.singletonMap("page_code", liveMark.pageCode));
                exposeEvent.attach(Collections.singletonMap("module_name", liveMark.moduleName));
                exposeEvent.attach(Collections.singletonMap("sort_type", liveMark.sortType==0?"降序":"升序"));
            }else if ((liveMark.pageSource == PageSource.SEARCH)){
                exposeEvent.setPageName(liveMark.titleName);
                exposeEvent.attach(Collections.singletonMap("page_code", liveMark.pageCode));
                exposeEvent.setResourceName(liveMark.searchWord);
            }

            exposeEvent.setResourceId(cardVO.getId());
            exposeEvent.setResourceName(cardVO.getTitle());
            // Cards and ads report a fixed resource area rather than the LiveMark listName.
            exposeEvent.attach(Collections.singletonMap("resource_area", "插卡位"));
            exposeEvent.setResourceRank(position+1);
            exposeEvent.setResourceUrl(cardVO.getAppLinkUrl());
            YiGuanMarksUtil.resourceMark(rv.getContext(),exposeEvent);
        }else if (item instanceof Ad){
            Ad ad = (Ad)item;
            exposeEvent.setResourceId(ad.getId());
            exposeEvent.setResourceName(ad.getName());
            exposeEvent.attach(Collections.singletonMap("resource_area", "插卡位"));
            exposeEvent.setResourceUrl(ad.getHrefUrl());
            // Unlike the other branches, the page fields are left as the previous item set them.
            exposeEvent.setResourceRank(position+1);
            YiGuanMarksUtil.resourceMark(rv.getContext(),exposeEvent);
        }

    }
}
