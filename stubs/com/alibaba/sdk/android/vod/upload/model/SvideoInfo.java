// Stand-in for the Aliyun VOD player and upload SDKs (com.aliyun, com.alibaba.sdk.android.vod), which
// no registry serves: an uploaded video's title, description and category.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    private String title, desc;
    private int cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }
}
