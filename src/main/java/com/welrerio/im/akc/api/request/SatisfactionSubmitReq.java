/*
 * Request body for submitting a satisfaction rating; fields are set directly after construction.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class SatisfactionSubmitReq implements Serializable {
    public String groupId;
    public String userAkId;
    public String staffAkId;
    public int evaluationScore = -1;
    public String sessionId;
    public String evaluationReason;
    public int staffChannel;
    /**
     * Read from the APIService singleton when each instance is created.
     */
    public int channel = APIService.getInstance().getWebChannel();
    public int isSolved;

}
