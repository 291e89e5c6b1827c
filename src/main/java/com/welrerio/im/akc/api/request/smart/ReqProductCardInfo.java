/*
 * Serializable request body naming a product, its activity and the user's akid. The single
 * constructor sets all three public fields unchanged.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the card of a product.
 */
@Keep
public class ReqProductCardInfo implements Serializable {
    public String productId;
    public String activityId;
    public String akid;

    public ReqProductCardInfo(String productId, String activityId, String akid) {
        this.productId = productId;
        this.activityId = activityId;
        this.akid = akid;
    }
}
