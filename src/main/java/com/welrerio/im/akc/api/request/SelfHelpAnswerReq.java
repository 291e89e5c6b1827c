package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the self-help answers to a keyword.
 */
@Keep
public class SelfHelpAnswerReq implements Serializable {
    public String keyword;

    public SelfHelpAnswerReq(String keyword) {
        this.keyword = keyword;
    }
}
