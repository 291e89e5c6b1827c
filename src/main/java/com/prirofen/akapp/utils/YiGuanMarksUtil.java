/*
 * Thin wrappers pass click, exposure, button and page-view analytics events to Mark.get(), and two
 * helpers build an event before sending it. Each wrapper catches and prints any exception, so
 * tracking failures do not reach the calling screen. trackActivityCard goes through resourceMark
 * and gets the same handling, while markPushState sends its event directly.
 */
package com.prirofen.akapp.utils;

import android.app.Activity;
import android.content.Context;

import com.prirofen.akapp.api.entity.ActivityCardVO;

import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.MXEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;

import java.util.HashMap;
import java.util.Map;

public class YiGuanMarksUtil {

    /**
     * The two overloads differ only in event type, and both hand the event to the same track call.
     */
    public static void resourceMark(Context context, ResourceClickEvent event) {
        try {
            Mark.get().track(context, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resourceMark(Context context, ResourceExposeEvent event) {
        try {
            Mark.get().track(context, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** A tap on an activity card: the card as the resource, in the given area of the page. */
    public static void trackActivityCard(Context context, ActivityCardVO card, String pageCode, String area) {
        ResourceClickEvent event = new ResourceClickEvent(context);
        // card must be non-null, because it is read here before resourceMark's try block.
        event.setResourceId(card.getId());
        event.setResourceName(card.getTitle());
        event.setResourceUrl(card.getAppLinkUrl());
        Map<String, Object> data = new HashMap<>();
        data.put("page_code", pageCode);
        data.put("resource_area", area);
        resourceMark(context, event.attach(data));
    }

    public static void btnClickMark(Context context, BtnClickEvent event) {
        try {
            Mark.get().track(context, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Page views go through Mark's pageView rather than track.
     */
    public static void pageView(Context context, PageData event) {
        try {
            Mark.get().pageView(context,event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void  markPushState(Activity activity){
        AbsEvent<MXEvent> pushState = new MXEvent("push_auth",activity);
        HashMap<String, Object> map = new HashMap<>();
        // status is 1 when notifications are enabled for the app and 0 otherwise.
        map.put("status", com.bridalix.arch.utils.NotificationUtils.isNotificationEnabled(activity) ? 1 : 0);
        // Sent through the event's own send, not Mark.get().track, and without a surrounding try.
        pushState.attach(map).send();
    }
}
