/*
 * Satisfaction survey response with headline and subhead, reusing SatisfactionOptionBody's nested
 * detail and option types rather than defining its own.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;

import java.io.Serializable;
import java.util.List;

@Keep
public class SatisfactionOptionResp implements Serializable {
    public String headline;
    public String subhead;
    public SatisfactionOptionBody.EvaluateDetail evaluateDetail;
    public List<SatisfactionOptionBody.EvaluationOption> evaluateOptions;

}
