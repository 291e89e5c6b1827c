/*
 * Holds one comment and a comment count in public fields. consultation is read from and written to
 * the key consultationReplyVO under both Gson and fastjson.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

@Keep
public class CommentBean {

    /**
     * 评论
     */
    @SerializedName("consultationReplyVO")
    @JSONField(name = "consultationReplyVO")
    public Consultation consultation;

    /**
     * 评论数量
     */
    public int commentCount;

    @Keep
    public static class Consultation {
        public String context;

        // 用户id
        public String commentUserId;

        // 浏览次数
        public String viewNumber;

        // 评论用户名称
        public String commentUserName;
    }
}
