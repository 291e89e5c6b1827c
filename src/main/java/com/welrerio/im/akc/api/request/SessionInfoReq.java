package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the infos of customer service sessions.
 */
@Keep
public class SessionInfoReq implements Serializable {
    public List<String> sids = new ArrayList<>();
}
