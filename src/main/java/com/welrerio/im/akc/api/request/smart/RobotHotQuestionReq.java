/*
 * Request body for the robot's hot questions, carrying the same three keys as
 * RobotWelcomeSpeechReq: akid, merchantCode and locationType, each set once by the constructor.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the robot's hot questions.
 */
@Keep
public class RobotHotQuestionReq implements Serializable {
    public String akid;
    public String merchantCode;
    public int locationType;

    public RobotHotQuestionReq(String akid, String merchantCode, int locationType) {
        this.akid = akid;
        this.merchantCode = merchantCode;
        this.locationType = locationType;
    }
}
