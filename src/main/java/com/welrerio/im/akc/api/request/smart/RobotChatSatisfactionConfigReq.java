/*
 * Request body for the robot rating options, keyed by the user's akid, an int location type and
 * the merchant code. The single constructor sets all three unchanged.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the robot rating options.
 */
@Keep
public class RobotChatSatisfactionConfigReq implements Serializable {
    public String akid;
    public int locationType;
    public String merchantCode;

    public RobotChatSatisfactionConfigReq(String akid, int locationType, String merchantCode) {
        this.akid = akid;
        this.locationType = locationType;
        this.merchantCode = merchantCode;
    }
}
