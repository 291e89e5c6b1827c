package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.Product;

import java.util.List;

/**
 * A page of the products the user follows.
 */
@Keep
public class FollowProductResult {
    private List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }
}
