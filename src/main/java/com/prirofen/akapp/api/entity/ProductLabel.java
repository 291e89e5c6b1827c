package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * A label on a product card: a picture (imageFlag, a drawable) or a name with an icon, and the hot
 * mark (1 hot, 2 very hot). The id tells a row's label kind apart for its tap handler.
 */
public class ProductLabel implements Serializable {

    private int id;
    private String name;
    private int iconResource;
    private int imageFlag;
    private int hotProduct;
    private String extraDesc;

    public void setExtraDesc(String extraDesc) {
        this.extraDesc = extraDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public int getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(int imageFlag) {
        this.imageFlag = imageFlag;
    }

    public int getHotProduct() {
        return hotProduct;
    }

    public void setHotProduct(int hotProduct) {
        this.hotProduct = hotProduct;
    }
}
