package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the consult window configuration of a merchant and entry.
 */
@Keep
public class ConfigWidowReq implements Serializable {
    public String merchantCode;
    public int locationType;

    public ConfigWidowReq(String merchantCode, int locationType) {
        this.merchantCode = merchantCode;
        this.locationType = locationType;
    }
}
