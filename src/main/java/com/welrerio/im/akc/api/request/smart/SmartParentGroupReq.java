package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the smart customer service group of a merchant and entry.
 */
@Keep
public class SmartParentGroupReq implements Serializable {
    public String merchantCode;
    public int locationType;
    public String akid;

    public SmartParentGroupReq(String merchantCode, int locationType, String akid) {
        this.merchantCode = merchantCode;
        this.locationType = locationType;
        this.akid = akid;
    }
}
