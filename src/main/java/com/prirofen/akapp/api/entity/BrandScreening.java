/*
 * Holds list filter options: brand and category entries of the same BrandScreeningItem type, a
 * float price range and an int total.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 品列筛选
 */
public class BrandScreening implements Serializable {
    /**
     * Both lists are null until set, and each setter keeps the caller's list reference rather than
     * a copy.
     */
    private List<BrandScreeningItem> brandList;
    private List<BrandScreeningItem> cateList;
    /**
     * minPrice and maxPrice are set independently; nothing here checks that minPrice is at most
     * maxPrice.
     */
    private float maxPrice; //最大价格
    private float minPrice; //最小价格
    private int total;//商品总数

    public List<BrandScreeningItem> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandScreeningItem> brandList) {
        this.brandList = brandList;
    }

    public List<BrandScreeningItem> getCateList() {
        return cateList;
    }

    public void setCateList(List<BrandScreeningItem> cateList) {
        this.cateList = cateList;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
