/*
 * Request body for looking up a conversation, filled once by the constructor with the web channel
 * read from the APIService singleton.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class QueryConversationReq implements Serializable {
    public String akid;
    public int webChannel;
    public int locationType;
    public String merchantCode;
    public String parentGroupId;
    // 原人机的会话ID
    private String clueNumber;
    // 在机器人客服进线点时状态枚举，1：开启机器人业务，可继续机器人对话，2：未开启机器人业务，仅人工对话；
    private int robotStatus;

    /**
     * robotStatus and clueNumber are private with no accessors, so this constructor is the only
     * place they are set.
     */
    public QueryConversationReq(String akid, String merchantCode, String parentGroupId, int locationType, int robotStatus, String clueNumber) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.parentGroupId = parentGroupId;
        this.locationType = locationType;
        this.robotStatus = robotStatus;
        this.clueNumber = clueNumber;
    }
}
