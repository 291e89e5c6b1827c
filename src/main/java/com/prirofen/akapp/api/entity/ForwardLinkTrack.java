/*
 * Serializable record of one share or repost action: the resource shared, its entry point,
 * channel, poster template and request identifiers, plus an ExtraMap with the repost text and
 * content identity. Most accessors pass values straight through, but getChannel and
 * getIfDirectRepost return constants, and getConfirmNum derives a code from entryType,
 * repostFormType and posterNo unless a positive value was set first. Set those three fields before
 * reading getConfirmNum when no explicit confirmNum is stored.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 描述：转发路径追踪类
 */
public class ForwardLinkTrack implements Serializable {
    private String resourceId;					//资源id
    private ExtraMap extraMap;					//扩展信息
    private Integer resourceType;				//资源类型
    private String scene;						//转发场景
    private Boolean isAutoRepost;				// 是否自动发布
    /**
     * Only its tens digit reaches getConfirmNum, where it becomes the hundreds digit of the
     * result.
     */
    private int entryType;						//入口类型
    private int channel;						//转发渠道
    private int ifDirectRepost;
    private Integer posterNo; 					//海报模版编号
    /**
     * Only its tens digit reaches getConfirmNum, where it becomes the tens digit of the result.
     */
    private int repostFormType;

    private String requestId;
    /**
     * Starts at 0; any value of 0 or below makes getConfirmNum compute the code instead of
     * returning this field.
     */
    private int confirmNum;						// 最终回传的信号
    private String spm;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Unboxes isAutoRepost, so it throws NullPointerException while the field is null;
     * getAutoRepost returns the null instead.
     */
    public boolean isAutoRepost() {
        return isAutoRepost;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Boolean getAutoRepost() {
        return isAutoRepost;
    }

    public void setAutoRepost(Boolean autoRepost) {
        isAutoRepost = autoRepost;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public ExtraMap getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(ExtraMap extraMap) {
        this.extraMap = extraMap;
    }

    // 渠道固定返回 10，与设置的值无关
    public int getChannel() {
        return 10;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    /**
     * Returns 0 whatever setIfDirectRepost stored.
     */
    public int getIfDirectRepost() {
        return 0;
    }

    public void setIfDirectRepost(int ifDirectRepost) {
        this.ifDirectRepost = ifDirectRepost;
    }

    public Integer getPosterNo() {
        return posterNo;
    }

    public void setPosterNo(Integer posterNo) {
        this.posterNo = posterNo;
    }

    public int getRepostFormType() {
        return repostFormType;
    }

    public void setRepostFormType(int repostFormType) {
        this.repostFormType = repostFormType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    /**
     * A positive stored confirmNum wins. Otherwise it is built from the tens of entryType and
     * repostFormType: entryType 23, repostFormType 15 and posterNo 4 give 2*100 + 1*10 + 4 = 214.
     * On that path posterNo is unboxed and must not be null.
     */
    public int getConfirmNum() {
        if (this.confirmNum > 0) return this.confirmNum;

        // Integer division drops units digits, so entryType 5, repostFormType 9 and posterNo 3
        // give 0 + 0 + 3 = 3; posterNo is added unbounded, so entryType 23, repostFormType 15 and
        // posterNo 12 give 200 + 10 + 12 = 222.
        return entryType / 10 * 100 + repostFormType / 10 * 10 + posterNo;
    }

    public void setConfirmNum(int confirmNum) {
        this.confirmNum = confirmNum;
    }

    /**
     * Nested holder for the free-form part of a share; apart from the two-argument constructor it
     * only passes values through.
     */
    public static class ExtraMap implements Serializable {
        private String repostTitle;//转发标题
        private String repostDesc;//转发内容描述
        private String contentId;//内容ID
        private String contentType;//内容类型
        private Integer repostTemplateId;//转发模板ID
        private Boolean isChooseDefault;// 是否取了默认文案

        public ExtraMap() {
        }

        /**
         * Sets just the content identity; the title, description, template id and default-text
         * flag stay null until set.
         */
        public ExtraMap(String contentId, String contentType) {
            this.contentId = contentId;
            this.contentType = contentType;
        }

        public String getRepostTitle() {
            return repostTitle;
        }

        public void setRepostTitle(String repostTitle) {
            this.repostTitle = repostTitle;
        }

        public String getRepostDesc() {
            return repostDesc;
        }

        public void setRepostDesc(String repostDesc) {
            this.repostDesc = repostDesc;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public Integer getRepostTemplateId() {
            return repostTemplateId;
        }

        public void setRepostTemplateId(Integer repostTemplateId) {
            this.repostTemplateId = repostTemplateId;
        }

        public Boolean getChooseDefault() {
            return isChooseDefault;
        }

        public void setChooseDefault(Boolean chooseDefault) {
            isChooseDefault = chooseDefault;
        }
    }

}
