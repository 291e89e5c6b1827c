/*
 * Holds a product id, an image URL and a boPrice value, all as strings, with plain getters and
 * setters and no checks; each stays null until set, and the whole object is Serializable.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ProductImage implements Serializable {

    private String productId;
    private String imageUrl;
    private String boPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBoPrice() {
        return boPrice;
    }

    public void setBoPrice(String boPrice) {
        this.boPrice = boPrice;
    }
}
