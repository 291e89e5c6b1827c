/*
 * One group member: join time as a long, name, akid, integer role and status, and a mute flag.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MemberResp implements Serializable {

    public long joinAt;
    public String name;
    public String akid;
    public int role;
    public int status;
    public boolean isMute;

}
