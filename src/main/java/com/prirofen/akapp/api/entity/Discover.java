/*
 * Holds one article in public fields; comments starts as an empty list, not null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Discover implements Serializable {
    public String id; // 文章id
    public String userid;
    public String avatar; // 用户头像
    public String username; // 用户昵称
    public int type; // 文章类型
    public String title; // 文章标题
    public int imageWidth; // 图片宽度
    public int imageHeight; // 图片高度
    public int isTop; // 是否置顶
    public long createtime; // 创建时间
    public ArrayList<Reply> comments = new ArrayList<>();

    public String imagesUrl; // 文章图片链接，逗号分隔
    /**
     * Strips every space, then splits on commas, so "a.jpg, b.jpg" gives [a.jpg, b.jpg]. A null
     * imagesUrl throws NullPointerException, and the fixed-size list rejects add and remove.
     */
    public static List<String> getImageUrls(Discover discover){
        return Arrays.asList(discover.imagesUrl.replaceAll(" ", "").split(","));
    }

    public String content; // 文章文字内容
    public String videoUrl; // 文章视频链接
    public String videoId; // 视频id
}
