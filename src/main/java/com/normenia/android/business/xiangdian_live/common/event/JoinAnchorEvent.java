package com.normenia.android.business.xiangdian_live.common.event;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean;

/**
 * Posted when the audience joins the anchor's stream (with the accepted invitation) or leaves it;
 * the live room fragment starts or ends the joined stream on it.
 */
public class JoinAnchorEvent {

    public final boolean isJoin;

    public final LiveAcceptJoinAnchorBean joinAnchorBean;

    public JoinAnchorEvent(boolean isJoin, LiveAcceptJoinAnchorBean joinAnchorBean) {
        this.isJoin = isJoin;
        this.joinAnchorBean = joinAnchorBean;
    }
}
