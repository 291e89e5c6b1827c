/*
 * Carries hintExpireMills as an int alongside the evaluatedHint text.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

@Keep
public class SatisfactionEvaluateResp {
    public int hintExpireMills;
    public String evaluatedHint;
    
}
