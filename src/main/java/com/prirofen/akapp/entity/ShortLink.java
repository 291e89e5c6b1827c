/*
 * Serializable holder of public sharing fields: paths, ids, URLs, flags, a BaseShareInfo and a
 * request id. Every field is null or false until it is assigned.
 */
package com.prirofen.akapp.entity;

import com.prirofen.akapp.api.entity.BaseShareInfo;

import java.io.Serializable;

public class ShortLink implements Serializable {
    public String path;
    public String appId;
    public String webpageUrl;
    public String userName;

    // 是否包含shareTicket
    public boolean withShareTicket;

    // 分享标识
    public String id;

    //推广链接
    public String shareUrl;

    public boolean shareMaterialSwtich;
    public BaseShareInfo baseShareInfo;
    public String requestId;
}
