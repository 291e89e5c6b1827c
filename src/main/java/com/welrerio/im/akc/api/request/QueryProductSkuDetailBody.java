package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the sku details of an order's product.
 */
@Keep
public class QueryProductSkuDetailBody implements Serializable {
    public String akid;
    public String productNo;
    public String twoOrderNo;

    public QueryProductSkuDetailBody() {
    }
}
