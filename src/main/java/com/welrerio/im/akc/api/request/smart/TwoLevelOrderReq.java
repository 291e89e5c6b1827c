/*
 * Paged request for the user's second-level orders, filtered by an int state and an int order
 * source. The constructor stores all six values unchanged.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A page of the user's second-level orders.
 */
@Keep
public class TwoLevelOrderReq implements Serializable {
    public int locationType;
    public int state;
    public String akid;
    public int pageSize;
    public int pageIndex;
    public int orderSource;

    /**
     * orderSource comes last, after the two paging ints, so callers passing ints by position must
     * keep this order.
     */
    public TwoLevelOrderReq(int locationType, int state, String akid, int pageSize, int pageIndex, int orderSource) {
        this.locationType = locationType;
        this.state = state;
        this.akid = akid;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.orderSource = orderSource;
    }
}
