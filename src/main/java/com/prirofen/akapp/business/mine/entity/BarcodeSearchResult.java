/*
 * Holds a private list of cart products, with no accessors declared here.
 */
package com.prirofen.akapp.business.mine.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.CartProduct;

import java.util.List;

@Keep
public class BarcodeSearchResult {
    private List<CartProduct> list;
}
