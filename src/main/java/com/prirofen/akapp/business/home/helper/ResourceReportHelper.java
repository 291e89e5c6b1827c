/*
 * Builds and sends analytics events for home-page resources being shown (ResourceExposeEvent) or
 * tapped (ResourceClickEvent): capsule slots, category banners, diamond slots, hot-product cards
 * and super-brand banners. Each public static method creates one event, or one per item in the
 * list variant, and tags it with a version label chosen from the change_home_page config value. It
 * fills fields such as id, name, type, URL and rank from the passed beans, attaches extra
 * key/value maps such as tab_index, and hands the event to YiGuanMarksUtil.resourceMark. Positions
 * arrive zero-based and are reported one-based. The class keeps no fields, so calls can come in
 * any order.
 */
package com.prirofen.akapp.business.home.helper;

import android.content.Context;
import android.view.View;

import com.prirofen.akapp.business.home.entity.CapsuleSeatBean;
import com.prirofen.akapp.business.home.entity.CategoryBannerBean;
import com.prirofen.akapp.business.home.entity.DiamondSeatBean;
import com.prirofen.akapp.business.home.entity.HotSecondKillBean;
import com.prirofen.akapp.business.home.entity.SuperBrandBean;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;

import java.util.Collections;
import java.util.List;

public class ResourceReportHelper {

    /**
     * Fills a capsule-slot exposure event. Every exception, including one from a null bean, is
     * caught and printed, so a failed report never reaches the caller. The resource URL is the
     * capsule's app link, and tab_index is index + 1, so index 0 is reported as 1.
     */
    private static void trackCapsuleExpose(Context context, int index, CapsuleSeatBean capsuleSeatBean) {
        try {
            ResourceExposeEvent resourceExposeEvent = new ResourceExposeEvent(context);
            // change_home_page defaults to 1 when unset, so the new-version label is sent unless
            // the config holds another value. Every method here repeats this check for each event.
            if(App.getAppConfig().get("change_home_page", 1)==1){
                resourceExposeEvent.attach(Collections.singletonMap("version", "新版本"));
            }else{
                resourceExposeEvent.attach(Collections.singletonMap("version", "老版本"));
            }
            resourceExposeEvent.setResourceId("" + capsuleSeatBean.getId());
            resourceExposeEvent.setResourceName(capsuleSeatBean.getImgName());
            resourceExposeEvent.setResourceType("胶囊位");
            resourceExposeEvent.setResourceUrl(capsuleSeatBean.getAppLinkUrl());
            // tab_index is attached as an Integer, while resource ids are sent as strings built by
            // concatenation.
            resourceExposeEvent.attach(Collections.singletonMap("tab_index", index + 1));

            YiGuanMarksUtil.resourceMark(context, resourceExposeEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a capsule tap with click_type set to the hot-area label. There is no try/catch, so a
     * null bean or a failure inside resourceMark propagates to the caller. The resource URL sent
     * is the capsule's image URL.
     */
    public static void trackCapsuleClick(Context context, int homeTab, CapsuleSeatBean capsuleSeatBean) {
        ResourceClickEvent capsuleClickEvent = new ResourceClickEvent(context);
        if(App.getAppConfig().get("change_home_page", 1)==1){
            capsuleClickEvent.attach(Collections.singletonMap("version", "新版本"));
        }else{
            capsuleClickEvent.attach(Collections.singletonMap("version", "老版本"));
        }
        capsuleClickEvent.setResourceId("" + capsuleSeatBean.getId());
        capsuleClickEvent.setResourceName(capsuleSeatBean.getImgName());
        capsuleClickEvent.setResourceType("胶囊位");
        capsuleClickEvent.setResourceUrl(capsuleSeatBean.getImgUrl());
        capsuleClickEvent.attach(Collections.singletonMap("click_type", "热区点击"));
        capsuleClickEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));

        YiGuanMarksUtil.resourceMark(context, capsuleClickEvent);
    }

    /**
     * Public entry for capsule exposure; it delegates, so the caught-exception behaviour of
     * trackCapsuleExpose applies.
     */
    public static void exposeCapsuleSeat(Context context, int index, CapsuleSeatBean indexCapsuleSeat) {
        trackCapsuleExpose(context, index, indexCapsuleSeat);
    }

    /**
     * Reports a category banner tap. categoryId serves as the position and becomes the rank
     * categoryId + 1 (2 becomes 3), and categoryName is attached as category_name. Exceptions are
     * logged through AKLog instead of thrown. No resource name is set.
     */
    public static void trackCategoryBannerClick(Context context, int homeTab, View view,
                                                CategoryBannerBean categoryBannerBean, int categoryId, String categoryName) {
        try {
            ResourceClickEvent categoryBannerClickEvent = new ResourceClickEvent(context);
            if(App.getAppConfig().get("change_home_page", 1)==1){
                categoryBannerClickEvent.attach(Collections.singletonMap("version", "新版本"));
            }else{
                categoryBannerClickEvent.attach(Collections.singletonMap("version", "老版本"));
            }
            categoryBannerClickEvent.attach(Collections.singletonMap("category_name", categoryName));
            categoryBannerClickEvent.setResourceId(categoryBannerBean.getId() + "");
            categoryBannerClickEvent.setResourceType("banner");
            categoryBannerClickEvent.setResourceUrl(categoryBannerBean.getAppLinkUrl());
            categoryBannerClickEvent.setResourceRank(categoryId+1);
            categoryBannerClickEvent.attach(Collections.singletonMap("click_type", "热区点击"));
            categoryBannerClickEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));

            YiGuanMarksUtil.resourceMark(context, categoryBannerClickEvent);
        } catch (Exception e) {
            AKLog.e("ResourceReportHelper", e);
        }
    }

    /**
     * Sends the same fields as the category banner click except click_type. It has no try/catch,
     * so any exception reaches the caller.
     */
    public static void trackCategoryBannerExpose(Context context, int homeTab, CategoryBannerBean categoryBannerBean, int categoryId, String categoryName) {
        ResourceExposeEvent categoryBannerExposeEvent = new ResourceExposeEvent(context);
        if(App.getAppConfig().get("change_home_page", 1)==1){
            categoryBannerExposeEvent.attach(Collections.singletonMap("version", "新版本"));
        }else{
            categoryBannerExposeEvent.attach(Collections.singletonMap("version", "老版本"));
        }
        categoryBannerExposeEvent.attach(Collections.singletonMap("category_name", categoryName));
        categoryBannerExposeEvent.setResourceId(categoryBannerBean.getId() + "");
        categoryBannerExposeEvent.setResourceType("banner");
        categoryBannerExposeEvent.setResourceUrl(categoryBannerBean.getAppLinkUrl());
        categoryBannerExposeEvent.setResourceRank(categoryId + 1);
        categoryBannerExposeEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));

        YiGuanMarksUtil.resourceMark(context, categoryBannerExposeEvent);
    }

    /**
     * Reports a diamond-slot tap ranked by diamondSeatIndex + 1, with category_name and click_type
     * attached. No URL is set, and exceptions propagate.
     */
    public static void trackDiamondSeatClick(Context context, String categoryName, int homeTab, int diamondSeatIndex, DiamondSeatBean diamondSeatBean) {
        ResourceClickEvent diamondClickEvent = new ResourceClickEvent(context);
        if(App.getAppConfig().get("change_home_page", 1)==1){
            diamondClickEvent.attach(Collections.singletonMap("version", "新版本"));
        }else{
            diamondClickEvent.attach(Collections.singletonMap("version", "老版本"));
        }
        diamondClickEvent.attach(Collections.singletonMap("category_name", categoryName));
        diamondClickEvent.setResourceId(diamondSeatBean.getId() + "");
        diamondClickEvent.setResourceName(diamondSeatBean.getImgName());
        diamondClickEvent.setResourceRank(diamondSeatIndex + 1);
        diamondClickEvent.setResourceType("金刚位");
        diamondClickEvent.attach(Collections.singletonMap("click_type", "热区点击"));
        diamondClickEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));

        YiGuanMarksUtil.resourceMark(context, diamondClickEvent);
    }

    /**
     * Reports a tap on a hot-product card. URL and id come from the resource bean, the name from
     * the card's title, and the rank from hotSecondKillId + 1. Exceptions, for example from a null
     * hsResourceBean, are logged and swallowed.
     */
    public static void trackHotSecondKillClick(Context context, int homeTab, int hotSecondKillId, HotSecondKillBean hotSecondKillBean, HotSecondKillBean.HSResourceBean hsResourceBean, HotSecondKillBean.ProductBean productBean) {
        try {
            ResourceClickEvent hotSecondClickEvent = new ResourceClickEvent(context);
            if(App.getAppConfig().get("change_home_page", 1)==1){
                hotSecondClickEvent.attach(Collections.singletonMap("version", "新版本"));
            }else{
                hotSecondClickEvent.attach(Collections.singletonMap("version", "老版本"));
            }
            hotSecondClickEvent.setResourceUrl(hsResourceBean.getAppLinkUrl());
            hotSecondClickEvent.setResourceId(hsResourceBean.getId() + "");
            hotSecondClickEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));
            // productBean is optional: when it is null, the event carries no product id.
            if(productBean!=null)
            hotSecondClickEvent.setProductId(productBean.getId());
            hotSecondClickEvent.setResourceType("爆品新品插卡位");
            hotSecondClickEvent.setResourceName(hotSecondKillBean.getTitle());
            hotSecondClickEvent.setResourceRank(hotSecondKillId + 1);

            YiGuanMarksUtil.resourceMark(context, hotSecondClickEvent);
        } catch (Exception e) {
            AKLog.e("ResourceReportHelper", e);
        }
    }

    /**
     * Reports a hot-product card as shown. Unlike the click, no rank is set, and products are
     * summarised as a product_ids string. Exceptions are logged and swallowed.
     */
    public static void trackHotSecondKillExpose(Context context, int homeTab, HotSecondKillBean hotSecondKillBean, HotSecondKillBean.HSResourceBean hsResourceBean) {
        try {
            ResourceExposeEvent hotSecondKillExposeEvent = new ResourceExposeEvent(context);
            if(App.getAppConfig().get("change_home_page", 1)==1){
                hotSecondKillExposeEvent.attach(Collections.singletonMap("version", "新版本"));
            }else{
                hotSecondKillExposeEvent.attach(Collections.singletonMap("version", "老版本"));
            }

            hotSecondKillExposeEvent.setResourceUrl(hsResourceBean.getAppLinkUrl());
            hotSecondKillExposeEvent.setResourceId(hsResourceBean.getId() + "");
            hotSecondKillExposeEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));

            // Product ids joined with commas
            List<HotSecondKillBean.ProductBean> productFrontList = hsResourceBean.getProductFrontList();
            // A null or empty list leaves product_ids off the event entirely rather than sending
            // an empty string.
            if (productFrontList != null && productFrontList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int index = 0; index < productFrontList.size(); index++) {
                    // A comma follows every id except the last, so ids 11, 12, 13 become
                    // "11,12,13" and a single id 11 becomes "11".
                    if (index < productFrontList.size() - 1) {
                        stringBuffer.append(productFrontList.get(index).getId() + ",");
                    } else {
                        stringBuffer.append(productFrontList.get(index).getId());
                    }
                }
                hotSecondKillExposeEvent.attach(Collections.singletonMap("product_ids", stringBuffer.toString()));
            }
            hotSecondKillExposeEvent.setResourceType("爆品新品插卡位");
            hotSecondKillExposeEvent.setResourceName(hotSecondKillBean.getTitle());

            YiGuanMarksUtil.resourceMark(context, hotSecondKillExposeEvent);
        } catch (Exception e) {
            AKLog.e("ResourceReportHelper", e);
        }
    }

    /**
     * Reports a super-brand banner tap. The id and title come from the SuperBrandBean, the URL
     * from the chosen BrandResourceBean, the rank is superBrandId + 1, and styleId is sent as a
     * string under style. There is no try/catch, so null beans throw to the caller.
     */
    public static void trackSuperBrandClick(Context context, int homeTab, SuperBrandBean sb, SuperBrandBean.BrandResourceBean brb, int superBrandId, int styleId) {
        ResourceClickEvent superBrandClickEvent = new ResourceClickEvent(context);
        if(App.getAppConfig().get("change_home_page", 1)==1){
            superBrandClickEvent.attach(Collections.singletonMap("version", "新版本"));
        }else{
            superBrandClickEvent.attach(Collections.singletonMap("version", "老版本"));
        }
        superBrandClickEvent.setResourceUrl(brb.getAppLinkUrl());
        superBrandClickEvent.setResourceType("超品banner");
        superBrandClickEvent.setResourceId(String.valueOf(sb.getId()));
        superBrandClickEvent.setResourceName(sb.getTitle());
        superBrandClickEvent.setResourceRank(superBrandId+1);
        superBrandClickEvent.attach(Collections.singletonMap("style", styleId+""));
        superBrandClickEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));

        YiGuanMarksUtil.resourceMark(context, superBrandClickEvent);
    }

    /**
     * Exposure counterpart of trackSuperBrandClick with identical fields; it also lets exceptions
     * propagate.
     */
    public static void trackSuperBrandExpose(Context context, int homeTab, SuperBrandBean sb, SuperBrandBean.BrandResourceBean brb, int superBrandId, int styleId) {
        ResourceExposeEvent superBrandExposeEvent = new ResourceExposeEvent(context);
        if(App.getAppConfig().get("change_home_page", 1)==1){
            superBrandExposeEvent.attach(Collections.singletonMap("version", "新版本"));
        }else{
            superBrandExposeEvent.attach(Collections.singletonMap("version", "老版本"));
        }
        superBrandExposeEvent.setResourceUrl(brb.getAppLinkUrl());
        superBrandExposeEvent.setResourceType("超品banner");
        superBrandExposeEvent.setResourceId(String.valueOf(sb.getId()));
        superBrandExposeEvent.setResourceName(sb.getTitle());
        superBrandExposeEvent.setResourceRank(superBrandId + 1);
        superBrandExposeEvent.attach(Collections.singletonMap("style", styleId+""));
        superBrandExposeEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));

        YiGuanMarksUtil.resourceMark(context, superBrandExposeEvent);
    }

    /**
     * Sends one exposure event per brand resource, ranked by list position i + 1, so three
     * resources give ranks 1, 2 and 3. Each event shares the id and title from sb, and its style
     * comes from sb.getShowType(). A single try/catch wraps the loop: an exception on one item
     * stops the remaining items, while events already sent stay sent. A null list is also caught
     * and logged.
     */
    public static void trackSuperBrandExposeList(Context context, int homeTab, SuperBrandBean sb, List<SuperBrandBean.BrandResourceBean> brbs) {
        try {
            for (int i = 0; i < brbs.size(); i++) {
                SuperBrandBean.BrandResourceBean brb = brbs.get(i);
                ResourceExposeEvent superBrandExposeEvent = new ResourceExposeEvent(context);
                if(App.getAppConfig().get("change_home_page", 1)==1){
                    superBrandExposeEvent.attach(Collections.singletonMap("version", "新版本"));
                }else{
                    superBrandExposeEvent.attach(Collections.singletonMap("version", "老版本"));
                }
                superBrandExposeEvent.setResourceId(String.valueOf(sb.getId()));
                superBrandExposeEvent.setResourceType("超品banner");
                superBrandExposeEvent.setResourceUrl(brb.getAppLinkUrl());
                superBrandExposeEvent.setResourceName(sb.getTitle());
                superBrandExposeEvent.setResourceRank(i + 1);
                superBrandExposeEvent.attach(Collections.singletonMap("tab_index", homeTab + 1));
                superBrandExposeEvent.attach(Collections.singletonMap("style", sb.getShowType()+""));
                YiGuanMarksUtil.resourceMark(context, superBrandExposeEvent);
            }
        } catch (Exception e) {
            AKLog.e("ResourceReportHelper", e);
        }
    }
}
