package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.ProductSKU;

import java.util.List;

/**
 * The current sizes of the products asked for.
 */
@Keep
public class ProductSkuResult {
    private List<ProductSKU> skus;

    public List<ProductSKU> getSkus() {
        return skus;
    }
}
