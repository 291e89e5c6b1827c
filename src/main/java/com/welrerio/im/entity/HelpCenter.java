package com.welrerio.im.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the help centre's support list: its name and picture, whether a spacing title
 * shows above it, and its questions (rules), each opening a web page (type 1) or a native screen
 * named by its jumpUrl. fastjson fills it through its setters.
 */
public class HelpCenter implements Serializable {
    private String name;
    private String imageUrl;
    private boolean showSpacingFlag;
    private List<RuleBean> ruleList;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isShowSpacingFlag() {
        return showSpacingFlag;
    }

    public List<RuleBean> getRuleList() {
        return ruleList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowSpacingFlag(boolean showSpacingFlag) {
        this.showSpacingFlag = showSpacingFlag;
    }

    public void setRuleList(List<RuleBean> ruleList) {
        this.ruleList = ruleList;
    }

    public static class RuleBean implements Serializable {
        private String name;
        private int type;
        private String jumpUrl;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
