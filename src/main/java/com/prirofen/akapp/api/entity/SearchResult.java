package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

    private String links;
    private int type;
    private String topTab;
    private List downTab;
    private String requestId;
    private String productList;
    private List activityList;
    private List recommendActivityList;

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopTab() {
        return topTab;
    }

    public void setTopTab(String topTab) {
        this.topTab = topTab;
    }

    public List getDownTab() {
        return downTab;
    }

    public void setDownTab(List downTab) {
        this.downTab = downTab;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public List getActivityList() {
        return activityList;
    }

    public void setActivityList(List activityList) {
        this.activityList = activityList;
    }

    public List getRecommendActivityList() {
        return recommendActivityList;
    }

    public void setRecommendActivityList(List recommendActivityList) {
        this.recommendActivityList = recommendActivityList;
    }
}
