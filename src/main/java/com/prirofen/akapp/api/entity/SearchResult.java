/*
 * Holds one search response: hot-word links, a result type, top and bottom sort tabs, a requestId,
 * products, two LiveInfo lists and a total count. Every member is a direct getter or setter, so
 * list getters hand back the stored reference and unset lists stay null. The type is Serializable,
 * so each element type in these lists must be as well for a filled result to serialize.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import com.prirofen.akapp.business.search.entity.HotWord;

import java.util.List;

public class SearchResult implements Serializable {

    private List<HotWord> links;
    private int type;
    private List<SearchSort> topTab;
    /**
     * topTab and downTab share the SearchSort type but are stored apart; changing one list does
     * not touch the other.
     */
    private List<SearchSort> downTab;
    private String requestId;
    private List<Product> productList;
    private List<LiveInfo> activityList;
    private List<LiveInfo> recommendActivityList;
    /**
     * total is independent of productList's size; nothing here keeps them in step.
     */
    private int total;

    public List<HotWord> getLinks() {
        return links;
    }

    public void setLinks(List<HotWord> links) {
        this.links = links;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SearchSort> getTopTab() {
        return topTab;
    }

    public void setTopTab(List<SearchSort> topTab) {
        this.topTab = topTab;
    }

    public List<SearchSort> getDownTab() {
        return downTab;
    }

    public void setDownTab(List<SearchSort> downTab) {
        this.downTab = downTab;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public List<LiveInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<LiveInfo> activityList) {
        this.activityList = activityList;
    }

    public List<LiveInfo> getRecommendActivityList() {
        return recommendActivityList;
    }

    public void setRecommendActivityList(List<LiveInfo> recommendActivityList) {
        this.recommendActivityList = recommendActivityList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
