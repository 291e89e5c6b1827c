/*
 * Describes one color option of a product: its skc id, image, sold-out state and a selected flag.
 * sellOut is a boxed Boolean that stays null when absent. selected is a primitive that starts
 * false.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ProductColorSKU implements Serializable {

    /**
     * 颜色
     */
    private String color;
    /**
     * skcId
     */
    private String skcId;
    /**
     * 是否售罄了;
     * 0：有货 1：没有货
     */
    private Boolean sellOut;
    /**
     * 颜色对应的顶部 图片
     */
    private String pic;
    /**
     * 是否被选中
     */
    private boolean selected;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSkcId() {
        return skcId;
    }

    public void setSkcId(String skcId) {
        this.skcId = skcId;
    }

    /**
     * Returns the Boolean object itself. Unboxing a null result into a boolean throws a
     * NullPointerException, so callers should test it with Boolean.TRUE.equals.
     */
    public Boolean getSellOut() {
        return sellOut;
    }

    public void setSellOut(Boolean sellOut) {
        this.sellOut = sellOut;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
