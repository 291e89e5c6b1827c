package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * The label that a shared product carries: the picture the poster shows beside its title.
 */
public class ProductLabelVO implements Serializable {

    private String productLabelUrl;

    public String getProductLabelUrl() {
        return productLabelUrl;
    }
}
