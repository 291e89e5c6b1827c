package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Whether the rating invitation was sent, and why not when it was not.
 */
@Keep
public class SatisfactionResp implements Serializable {
    public Boolean inviteState;
    public String falseMessage;
}
