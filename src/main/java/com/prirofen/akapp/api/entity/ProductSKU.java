/*
 * Holds one SKU of a product as plain serializable data: barcode, chima, its own id, the owning
 * productid and taxes as strings, plus the selected and skuSoldOut flags. Setters store values as
 * given with no validation, and both flags start false until set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class ProductSKU implements Serializable {

    private String barcode;
    private String chima;
    private String id;
    /**
     * productid refers to the owning product, while id names this SKU itself; the two are kept
     * separately.
     */
    private String productid;
    private String taxes;
    private boolean selected;
    private boolean skuSoldOut;

    public String getBarcode() {
        return barcode;
    }

    public String getChima() {
        return chima;
    }

    public String getId() {
        return id;
    }

    public String getProductid() {
        return productid;
    }

    public String getTaxes() {
        return taxes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSkuSoldOut() {
        return skuSoldOut;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setChima(String chima) {
        this.chima = chima;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public void setSkuSoldOut(boolean skuSoldOut) {
        this.skuSoldOut = skuSoldOut;
    }
}
