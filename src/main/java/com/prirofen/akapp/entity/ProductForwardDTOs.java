/*
 * Pairs a product id with its base point parameters in public fields. The no-argument constructor
 * leaves both null, and the other constructor sets both.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class ProductForwardDTOs implements Serializable {

    public ProductForwardDTOs() {
    }

    public ProductForwardDTOs(String productId, String basePointParams) {
        this.productId = productId;
        this.basePointParams = basePointParams;
    }

    public String productId;
    public String basePointParams;
}
