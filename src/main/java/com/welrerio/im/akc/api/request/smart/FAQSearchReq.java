/*
 * Serializable request body for a keyword search. Its constructor takes akid, merchantCode,
 * keyword and locationType in that order and stores them in public fields.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Searches the frequent questions for a keyword.
 */
@Keep
public class FAQSearchReq implements Serializable {
    public String akid;
    public String merchantCode;
    public String keyword;
    public int locationType;

    public FAQSearchReq(String akid, String merchantCode, String keyword, int locationType) {
        this.akid = akid;
        this.merchantCode = merchantCode;
        this.keyword = keyword;
        this.locationType = locationType;
    }
}
