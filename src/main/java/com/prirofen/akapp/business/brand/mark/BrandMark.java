/*
 * Sends product tap tracking to the Mark tracker for brand and search pages. Callers fill the
 * public context fields (resource, sort, brand, page, tab, module, filter text, request id), and
 * most event methods branch on pageSource; a product click under PageSource.SEARCH calls
 * trackResourceClick with operation 3. trackResourceClick copies those fields into a
 * ResourceClickEvent at the moment it runs, so they must be set before the tap is reported.
 */
package com.prirofen.akapp.business.brand.mark;

import android.content.Context;
import android.view.View;

import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.constant.PageSource;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;

import java.util.Collections;

public class BrandMark {

    public final String tag = "BrandMark";
    /**
     * Chooses the branch in each event method; being public and non-final, it can be changed after
     * construction.
     */
    public PageSource pageSource;
    public String resourceId;
    public String resourceType;
    public String liveId;
    public String sortField;
    /**
     * Read as 0 for descending and any other value for ascending when the event is built.
     */
    public int sortOrder;
    public String resourceName;
    public String brandName;
    public String brandId;
    public String extraInfo;
    public String pageType;
    public String tabName;
    public String moduleName;
    public String conditionText;
    /**
     * Sent as search_request_id along with the other context fields; nothing here checks any of
     * them for null.
     */
    public String requestId;

    public BrandMark(PageSource pageSource) {
        this.pageSource = pageSource;
    }

    public void onPageExpose() {
        if (pageSource == PageSource.SEARCH) {

        } else if (pageSource == PageSource.SEARCH_PHOTO) {


        } else {

        }
    }

    /**
     * viewcount is passed on unchanged and reported as viewcount + 1.
     */
    public void onProductClick(Context context, int viewcount, Product liveProduct) {
        if (pageSource == PageSource.SEARCH) {
            trackResourceClick(context, liveProduct, viewcount, 3);
        } else if (pageSource == PageSource.SEARCH_PHOTO) {

        } else {

        }
    }

    public void onCartClick(View mCart, Product liveProduct) {
        if (pageSource == PageSource.SEARCH) {


        } else if (pageSource == PageSource.SEARCH_PHOTO) {

        } else {

        }
    }

    public void onFollowClick(View v, Product liveProduct) {
        if (liveProduct.getFollow() == 0) {
            if (pageSource == PageSource.SEARCH) {

            } else if (pageSource == PageSource.SEARCH_PHOTO) {

            } else {

            }
        }
    }

    public void onSkuSelected(ProductSKU selectedClickSku, Product result) {
        if (pageSource == PageSource.SEARCH) {

        } else if (pageSource == PageSource.SEARCH_PHOTO) {

        } else {

        }
    }

    /**
     * The want, forward and price-suggestion taps report nothing for any page source.
     */
    public void markWantClick(View view, Product liveProduct) {
    }

    public void markForwardClick(Context context, Product liveProduct, int position) {
    }

    public void markPriceSuggestClick() {
    }

    public void onItemClick(Context context, View view, int position, Product product) {
        if (pageSource == PageSource.SEARCH) {

        } else if (pageSource == PageSource.SEARCH_PHOTO) {

        } else {

        }
    }

    public void onItemExpose(Context context, Product product, int position) {
        if (pageSource == PageSource.SEARCH) {

        } else if (pageSource == PageSource.SEARCH_PHOTO) {

        } else {

        }
    }


    /**
     * Builds one ResourceClickEvent from the context fields plus the tapped product and hands it
     * to Mark.get().track. iteem_operation_detail picks the button label: 3 product click, 2
     * forward, 1 add to cart; any other value leaves the label unset. Every step sits inside a
     * try, so a failure, such as a null liveProduct at getId, prints a stack trace and drops the
     * event instead of reaching the tap handler.
     */
    public void trackResourceClick(Context context, Product liveProduct, int viewcount, int iteem_operation_detail) {
        try {

            ResourceClickEvent resourceClickEvent = new ResourceClickEvent(context);
            resourceClickEvent.setResourceId(resourceId);
            resourceClickEvent.setResourceName(resourceName);
            resourceClickEvent.setResourceType(resourceType);
            // sortOrder 0 gives the label for descending (降序); 1 or any other value gives
            // ascending (升序).
            resourceClickEvent.attach(Collections.singletonMap("sort_order", sortOrder == 0 ? "降序" : "升序"));
            resourceClickEvent.attach(Collections.singletonMap("sort_field", sortField));
            resourceClickEvent.attach(Collections.singletonMap("live_id", liveId));
            // One-based rank: viewcount 0 reports rank 1, viewcount 4 reports rank 5.
            resourceClickEvent.setResourceRank(viewcount + 1);
            // 1: add to cart, 2: forward, 3: product click
            switch (iteem_operation_detail) {
                case 3:
                    resourceClickEvent.setBtnName("商品点击");
                    break;
                case 2:
                    resourceClickEvent.setBtnName("转发");
                    break;
                case 1:
                    resourceClickEvent.setBtnName("加购物车");
                    break;
            }

            resourceClickEvent.setProductId(liveProduct.getId());
            resourceClickEvent.attach(Collections.singletonMap("brand_id", brandId));
            resourceClickEvent.attach(Collections.singletonMap("extra_info", extraInfo));
            resourceClickEvent.attach(Collections.singletonMap("page_type", pageType));
            resourceClickEvent.attach(Collections.singletonMap("tab_name", tabName));
            resourceClickEvent.attach(Collections.singletonMap("module_name", moduleName));
            resourceClickEvent.attach(Collections.singletonMap("filter_text", conditionText));
            resourceClickEvent.attach(Collections.singletonMap("search_request_id", requestId));
            // Tracking runs last, so an exception in any earlier step means the event is never
            // sent.
            Mark.get().track(context, resourceClickEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
