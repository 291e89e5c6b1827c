package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A page of a live room's past messages.
 */
@Keep
public class MessageResp {
    public List<Message> msgs;
}
