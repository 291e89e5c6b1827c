package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class SearchBoardData implements Serializable {

    private List<String> categoryList;
    private List<SearchBrandBean> brandList;
    private String foreCastList;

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

    public String getForeCastList() {
        return foreCastList;
    }

    public void setForeCastList(String foreCastList) {
        this.foreCastList = foreCastList;
    }
}
