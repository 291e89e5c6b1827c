/*
 * Field holder with three int flags and a list of per-account records; it has no logic.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LivePhoneLogInInfo {
    public int                   sillFlag;
    public int                   openMshopFlag;
    public int                   newuserstart;
    /**
     * Null until assigned, as nothing here creates the list.
     */
    public List<Subuserinfos>    subuserinfos;

    @Keep
    public static class Subuserinfos {
        public String                userid;
        public String                subUserId;
        public String                avatar;
        public String                token;
        public String                appversion;
        public String                logintime;
        public String                shoujihao;
        public String                subusername;
        public String                devicename;
        public int                   validflag;
        public String                tmptoken;
        public int                   istabaccount;
        public String                platform;
        public int                   islogin;
        public int                   thirdtype;
    }
}
