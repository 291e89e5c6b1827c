/*
 * Paged request for the third-level orders under one second-level order number, for a given user,
 * location type and string type.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A page of a second-level order's third-level orders.
 */
@Keep
public class ThreeLevelOrderReq implements Serializable {
    public int locationType;
    public String twoOrderNo;
    public String akid;
    public String type;
    public int pageSize;
    public int pageIndex;

    /**
     * Arguments follow the field order, and every value is stored as given with no range check,
     * including pageSize and pageIndex.
     */
    public ThreeLevelOrderReq(int locationType, String twoOrderNo, String akid, String type, int pageSize, int pageIndex) {
        this.locationType = locationType;
        this.twoOrderNo = twoOrderNo;
        this.akid = akid;
        this.type = type;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
