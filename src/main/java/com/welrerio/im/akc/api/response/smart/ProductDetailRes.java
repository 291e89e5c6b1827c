package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * A product of an order, with the SKUs it may be changed to.
 */
@Keep
public class ProductDetailRes implements Serializable {
    private String productName;
    private String pictureUrl;
    private String price;
    private String tagPrice;
    private List<SKU> skuList;

    public String getProductName() {
        return productName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public List<SKU> getSkuList() {
        return skuList;
    }
}
