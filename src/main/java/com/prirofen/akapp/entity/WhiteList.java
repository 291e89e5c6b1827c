/*
 * Serializable list of feature switches. Each ListBean pairs a numeric code and a name with a
 * description and an on/off flag.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;
import java.util.List;

public class WhiteList implements Serializable {

    private List<ListBean> list;

    /**
     * Returns null, not an empty list, when no list was set, so check before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * code : 10001
         * featureDesc : 功能描述
         * enableStatus : true
         */

        private String codeEnum;
        private int code;           //功能标志
        private String featureDesc; //	功能描述
        /**
         * Defaults to false, so an entry whose flag was never set counts as off.
         */
        private boolean enableStatus;   //是否开启（true 则开启）

        public String getCodeEnum() {
            return codeEnum;
        }

        public void setCodeEnum(String codeEnum) {
            this.codeEnum = codeEnum;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getFeatureDesc() {
            return featureDesc;
        }

        public void setFeatureDesc(String featureDesc) {
            this.featureDesc = featureDesc;
        }

        public boolean isEnableStatus() {
            return enableStatus;
        }

        public void setEnableStatus(boolean enableStatus) {
            this.enableStatus = enableStatus;
        }
    }
}
