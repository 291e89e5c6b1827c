/*
 * Request body rating one robot answer by message id, with an int feedback, picked opinions and
 * the user's own text.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * Rates one robot answer: the feedback, the opinions picked and the user's own words.
 */
@Keep
public class RobotChatMessageSatisfactionV1Req implements Serializable {
    public String messageId;
    public int feedback;
    public String akid;
    public String merchantCode;
    public String customFeedback;
    public List<String> opinionList;
    public int locationType;

    /**
     * Leaves every field null or 0, for code that then fills the public fields one by one.
     */
    public RobotChatMessageSatisfactionV1Req() {
    }

    /**
     * Sets only the identifying fields and feedback, so customFeedback, opinionList and
     * locationType stay null or 0 until assigned directly.
     */
    public RobotChatMessageSatisfactionV1Req(String akid, String merchantCode, String messageId, int feedback) {
        this.akid = akid;
        this.merchantCode = merchantCode;
        this.messageId = messageId;
        this.feedback = feedback;
    }
}
