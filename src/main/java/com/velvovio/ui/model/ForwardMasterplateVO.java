/*
 * Describes one forward template: its name, numeric key, sort order, type, default flag, web and
 * mini share URLs with their request ids, plus content values and an optional video.
 * ForwardProductVO matches templates by masterplateKey, picks one by the default flag, and
 * snapshots its list through clone so later selection changes do not reach the copies. Apart from
 * clone, every method is a plain accessor.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

/**转发模板详情
 */

public class ForwardMasterplateVO implements Serializable,Cloneable {

    private String masterplateName;

    /**
     * Compared with ForwardProductVO's selectTemplateType when choosing the selected and common
     * templates; with duplicate keys, the common-template lookup keeps the last match.
     */
    private int masterplateKey;

    private int masterplateSort;

    private int masterplateType;

    /**
     * ForwardProductVO treats the first template carrying this flag as the selected one; the
     * accessors are isDefault and setDefault.
     */
    private boolean isDefault;

    private String shareUrl;

    private String miniShareUrl;
    private String shareRequestId;
    private String miniShareRequestId;

    private String masterplateDetailName;//组合模板的名称

    public String getShareRequestId() {
        return shareRequestId;
    }

    public void setShareRequestId(String shareRequestId) {
        this.shareRequestId = shareRequestId;
    }

    public String getMiniShareRequestId() {
        return miniShareRequestId;
    }

    public void setMiniShareRequestId(String miniShareRequestId) {
        this.miniShareRequestId = miniShareRequestId;
    }

    public String getMasterplateDetailName() {
        return masterplateDetailName;
    }

    public void setMasterplateDetailName(String masterplateDetailName) {
        this.masterplateDetailName = masterplateDetailName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public String getMasterplateName() {
        return masterplateName;
    }

    public void setMasterplateName(String masterplateName) {
        this.masterplateName = masterplateName;
    }

    public int getMasterplateKey() {
        return masterplateKey;
    }

    public void setMasterplateKey(int masterplateKey) {
        this.masterplateKey = masterplateKey;
    }

    public int getMasterplateSort() {
        return masterplateSort;
    }

    public void setMasterplateSort(int masterplateSort) {
        this.masterplateSort = masterplateSort;
    }

    public int getMasterplateType() {
        return masterplateType;
    }

    public void setMasterplateType(int masterplateType) {
        this.masterplateType = masterplateType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    private List<MasterplateValueVO> masterplateValues;

    private ProductVideoInfo masterplateVideoValue;

    public List<MasterplateValueVO> getMasterplateValues() {
        return masterplateValues;
    }

    public void setMasterplateValues(List<MasterplateValueVO> masterplateValues) {
        this.masterplateValues = masterplateValues;
    }

    public ProductVideoInfo getMasterplateVideoValue() {
        return masterplateVideoValue;
    }

    public void setMasterplateVideoValue(ProductVideoInfo masterplateVideoValue) {
        this.masterplateVideoValue = masterplateVideoValue;
    }


    /**
     * Object.clone copies fields shallowly: strings and ints are copied, but the masterplateValues
     * list and the video object stay shared with the source. Because the class implements
     * Cloneable, Object.clone does not throw here; the catch would print the trace and return
     * null.
     */
    @Override
    protected Object clone()  {
        ForwardMasterplateVO forwardMasterplateVO = null;
        try {
            forwardMasterplateVO = (ForwardMasterplateVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return forwardMasterplateVO;
    }
}
