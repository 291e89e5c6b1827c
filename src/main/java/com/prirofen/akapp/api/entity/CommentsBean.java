/*
 * Holds one comment record: identifiers for the comment, its author and any reply target, plus the
 * text, times, counters and int status codes. Every field is private behind a getter and setter
 * that store and return the value unchanged. The accessors come in a different order from the
 * fields, and nothing checks values or ties fields together.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class CommentsBean implements Serializable{
    /**
     * auditReason and auditStatus are set separately; nothing here requires a reason when a status
     * is set, or the reverse.
     */
    private String auditReason;
    /**
     * The int status fields here and below, such as auditStatus, awesomeStatus, reportStatus and
     * type, accept any int and default to 0. The class gives their values no meaning.
     */
    private int auditStatus;
    /**
     * awesomeCount and reportCount are plain ints with no lower bound and are not derived from any
     * other field.
     */
    private int awesomeCount;
    private int awesomeStatus;
    private String channel;
    private String commentAvatar;
    private int commentIndex;
    private String commentNickName;
    /**
     * commentRefId, like every id here, is a String kept exactly as set.
     */
    private String commentRefId;
    private String commentTime;
    /**
     * commentTime and commentTimestamp are both Strings and are stored independently, so one can
     * be set while the other stays null.
     */
    private String commentTimestamp;
    private String commentUserId;
    /**
     * commentUserLevel is an int but replyUserLevel below is a String, so comparing the two levels
     * needs a conversion first.
     */
    private int commentUserLevel;
    private String content;
    private String id;
    /**
     * isDisplay is an int, not a boolean. Its accessors getIsDisplay and setIsDisplay make bean
     * introspection see a property named isDisplay.
     */
    private int isDisplay;
    private String replyAvatar;
    /**
     * The reply fields are independent of the comment fields; nothing here requires all of them to
     * be set together.
     */
    private String replyCommentId;
    private String replyNickName;
    private String replyUserId;
    private String replyUserLevel;
    private int reportCount;
    private int reportStatus;
    private int type;




    public String getReplyAvatar() {
        return replyAvatar;
    }

    public void setReplyAvatar(String replyAvatar) {
        this.replyAvatar = replyAvatar;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserLevel() {
        return replyUserLevel;
    }

    public void setReplyUserLevel(String replyUserLevel) {
        this.replyUserLevel = replyUserLevel;
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public void setCommentIndex(int commentIndex) {
        this.commentIndex = commentIndex;
    }

    public String getCommentRefId() {
        return commentRefId;
    }

    public void setCommentRefId(String commentRefId) {
        this.commentRefId = commentRefId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getAwesomeCount() {
        return awesomeCount;
    }

    public void setAwesomeCount(int awesomeCount) {
        this.awesomeCount = awesomeCount;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    public int getAwesomeStatus() {
        return awesomeStatus;
    }

    public void setAwesomeStatus(int awesomeStatus) {
        this.awesomeStatus = awesomeStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getCommentTimestamp() {
        return commentTimestamp;
    }

    public void setCommentTimestamp(String commentTimestamp) {
        this.commentTimestamp = commentTimestamp;
    }

    public int getCommentUserLevel() {
        return commentUserLevel;
    }

    public void setCommentUserLevel(int commentUserLevel) {
        this.commentUserLevel = commentUserLevel;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentAvatar() {
        return commentAvatar;
    }

    public void setCommentAvatar(String commentAvatar) {
        this.commentAvatar = commentAvatar;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }
}
