/*
 * Serializable description of one dynamic category tab: a category id with a name, subtitle, front
 * image and front name. Equality compares exactly those five fields and hashCode hashes the same
 * five, so equal tabs hash alike in sets and maps. The public isLast flag is left out of equals,
 * hashCode and toString, so two tabs that differ only in isLast are equal.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class DynamicTabBean implements Serializable {

    private String categoryId;
    private String categoryName;
    private String subTitle;
    private String categoryFrontImg;
    private String categoryFrontName;

    /**
     * Mutable flag that starts false and is outside equality. No method in this class reads or
     * sets it.
     */
    public boolean isLast = false;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (o == null || DynamicTabBean.class != o.getClass()) {
            // The superclass is Object, whose equals is identity, and the identity check above
            // already failed, so a null or a different class yields false.
            return super.equals(o);
        }
        DynamicTabBean item = (DynamicTabBean) o;
        // Objects.equals counts two nulls as equal. For example, two tabs with categoryId "7" and
        // every other field null are equal.
        if (!Objects.equals(getCategoryId(), item.getCategoryId())) {
            return false;
        }
        if (!Objects.equals(getCategoryFrontName(), item.getCategoryFrontName())) {
            return false;
        }
        if (!Objects.equals(getSubTitle(), item.getSubTitle())) {
            return false;
        }
        if (!Objects.equals(getCategoryFrontImg(), item.getCategoryFrontImg())) {
            return false;
        }
        if (!Objects.equals(getCategoryName(), item.getCategoryName())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // All five fields are mutable, so changing one after a tab has gone into a HashSet or
        // HashMap moves its hash and the entry can no longer be found.
        return Objects.hash(getCategoryId(), getCategoryName(), getSubTitle(),
            getCategoryFrontImg(), getCategoryFrontName());
    }

    public String getCategoryFrontImg() {
        return categoryFrontImg;
    }

    public String getCategoryFrontName() {
        return categoryFrontName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setCategoryFrontImg(String categoryFrontImg) {
        this.categoryFrontImg = categoryFrontImg;
    }

    public void setCategoryFrontName(String categoryFrontName) {
        this.categoryFrontName = categoryFrontName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String toString() {
        return "DynamicTabBean{" +
            "categoryId='" + categoryId + '\'' +
            ", categoryName='" + categoryName + '\'' +
            ", subTitle='" + subTitle + '\'' +
            ", categoryFrontImg='" + categoryFrontImg + '\'' +
            ", categoryFrontName='" + categoryFrontName + '\'' +
            '}';
    }
}
