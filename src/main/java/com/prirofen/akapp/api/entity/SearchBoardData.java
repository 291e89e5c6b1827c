/*
 * Holds a search board's category names, brand entries, ProductStatus forecast entries and an int
 * total as serializable get/set data, with no checks in any setter.
 */
package com.prirofen.akapp.api.entity;

import com.prirofen.akapp.fragment.model.ProductStatus;

import java.io.Serializable;
import java.util.List;

public class SearchBoardData implements Serializable {

    private List<String> categoryList;
    private List<SearchBrandBean> brandList;
    private List<ProductStatus> foreCastList;
    /**
     * total is stored on its own; nothing here ties it to the size of any of the three lists.
     */
    private int total;

    public List<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public List<SearchBrandBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<SearchBrandBean> brandList) {
        this.brandList = brandList;
    }

    public List<ProductStatus> getForeCastList() {
        return foreCastList;
    }

    public void setForeCastList(List<ProductStatus> foreCastList) {
        this.foreCastList = foreCastList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
