/*
 * Holds a label's description, int type and optional jump url.
 */
package com.prirofen.akapp.api.entity;

public class CustomLabel {
    private String desc; // 标签描述
    private int type;//标签类型
    private String jumpUrl; //跳转地址，如果有的话

    public String getDesc() {
        return desc;
    }

    /**
     * Returning this lets calls chain, as in new CustomLabel().setDesc(d).setType(1), but
     * java.beans introspection does not count such methods as setters.
     */
    public CustomLabel setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public int getType() {
        return type;
    }

    public CustomLabel setType(int type) {
        this.type = type;
        return this;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public CustomLabel setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }
}
