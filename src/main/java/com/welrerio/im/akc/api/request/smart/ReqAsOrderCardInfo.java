package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the card of an after-sale service order.
 */
@Keep
public class ReqAsOrderCardInfo implements Serializable {
    public String serviceNumber;
    public String akid;

    public ReqAsOrderCardInfo(String serviceNumber, String akid) {
        this.serviceNumber = serviceNumber;
        this.akid = akid;
    }
}
