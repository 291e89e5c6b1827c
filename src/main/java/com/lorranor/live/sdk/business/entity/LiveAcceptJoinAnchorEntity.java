/*
 * Holds the result of accepting a cross-room mic link: the invitee's live code and user code, plus
 * the push address and pull addresses for its stream.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 跨场连麦接受
 */
@Keep
public class LiveAcceptJoinAnchorEntity{

    /**
    *  被邀请的直播编码
    */
    public String liveNo;

    /**
    *  被邀请userCode
    */
    public String userCode;

    /**
    *  生成的推流地址
    */
    public String pushStreamUrl;

    public PullStreamUrlEntity pullStreamUrl;
}
