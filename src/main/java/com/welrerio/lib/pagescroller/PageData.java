/*
 * Media entry parsed from the intent's JSON: a uri, an int type where 1 is handled as an image and
 * 2 as a video, and an optional video cover.
 */
package com.welrerio.lib.pagescroller;

import androidx.annotation.Keep;

import com.github.galnobex.net.domain.base.IBaseEntity;

@Keep
public class PageData implements IBaseEntity {
    public String uri;

    @PageDataType
    public int type;  //文件类型 1：图片，2:视频

    public String cover;

    protected PageData() {
    }

    public PageData(@PageDataType int type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    public PageData(@PageDataType int type, String uri, String cover) {
        this.type = type;
        this.uri = uri;
        this.cover = cover;
    }
}
