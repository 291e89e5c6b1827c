// Stand-in for the Aliyun VOD player and upload SDKs (com.aliyun, com.alibaba.sdk.android.vod), which
// no registry serves: a video to play by id, with its temporary access keys.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String vid, acId, title, akSceret, securityToken;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAkSceret(String akSceret) {
        this.akSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
