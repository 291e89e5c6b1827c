package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

/**
 * A page of the products of the followed brands, as the follow list request answers it.
 */
@Keep
public class FollowProductResult {
}
