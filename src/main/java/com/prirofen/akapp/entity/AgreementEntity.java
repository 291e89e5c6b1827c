/*
 * Serializable carrier for an agreement's title, version marker, content and version number. It
 * has plain getters and setters and a toString that prints every field.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class AgreementEntity implements Serializable {
    private String protocolTitle; //协议标题

    /**
     * Kept as a String rather than an int, so compare it as text, for example against "1", not
     * numerically.
     */
    private String isNewProtocol; //是否为新版本协议，1表示新版本，2表示老版本

    private String protocolContent; //新版本协议内容

    private int newProtocolVersion; //新版本协议版本号

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getIsNewProtocol() {
        return isNewProtocol;
    }

    public void setIsNewProtocol(String isNewProtocol) {
        this.isNewProtocol = isNewProtocol;
    }

    public String getProtocolContent() {
        return protocolContent;
    }

    public void setProtocolContent(String protocolContent) {
        this.protocolContent = protocolContent;
    }

    public int getNewProtocolVersion() {
        return newProtocolVersion;
    }

    public void setNewProtocolVersion(int newProtocolVersion) {
        this.newProtocolVersion = newProtocolVersion;
    }

    @Override
    public String toString() {
        // The full protocolContent is included, so the output grows with the length of the
        // agreement text.
        return "AgreementEntity{" +
                "protocolTitle='" + protocolTitle + '\'' +
                ", isNewProtocol='" + isNewProtocol + '\'' +
                ", protocolContent='" + protocolContent + '\'' +
                ", newProtocolVersion=" + newProtocolVersion +
                '}';
    }
}
