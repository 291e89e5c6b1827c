package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/** A forwarded product and the markup it was forwarded with, as the forward anchor point reports it. */
public class ForwardRecode implements Serializable {

    private String productId;
    private String markup;

    public ForwardRecode(String productId, String markup) {
        this.productId = productId;
        this.markup = markup;
    }

    public String getProductId() {
        return productId;
    }

    public String getMarkup() {
        return markup;
    }
}
