/*
 * Pairs a ForwardRecord with a productId as two plain fields, with no check that they belong
 * together.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ForwardSaveResult implements Serializable {

    /**
     * Null until set, so readers must check it before use.
     */
    private ForwardRecord forwardRecord;
    private String productId;

    public ForwardRecord getForwardRecord() {
        return forwardRecord;
    }

    public void setForwardRecord(ForwardRecord forwardRecord) {
        this.forwardRecord = forwardRecord;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
