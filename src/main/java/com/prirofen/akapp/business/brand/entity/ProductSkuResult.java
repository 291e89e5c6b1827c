package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

/**
 * The sizes of the products asked for, as the size list request answers them.
 */
@Keep
public class ProductSkuResult {
}
