/*
 * Request body asking for card info about a two-order number.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class ReqTwoOrderCardInfo implements Serializable {
    public String twoOrderNo;
    public String akid;
    public int webChannel;

    /**
     * Sets only twoOrderNo, so akid stays null and webChannel 0; the two-argument form reads the
     * channel from APIService.
     */
    public ReqTwoOrderCardInfo(String twoOrderNo) {
        this.twoOrderNo = twoOrderNo;
    }

    public ReqTwoOrderCardInfo(String twoOrderNo, String akid) {
        this.twoOrderNo = twoOrderNo;
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
    }
}
