/*
 * Serializable holder describing who forwarded an item: the forwarder's name, their shop's logo
 * URL, name and description, and the message they attached. Each setter stores the argument as
 * given and each getter returns it unchanged; nothing is defaulted or validated, so fields that
 * were never set read back as null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class Forwarder implements Serializable {

    private String forwarderName;

    private String forwarderShopLogoUrl;

    private String forwarderShopName;

    private String forwarderShopDesc;

    private String forwarderMessage;

    public String getForwarderName() {
        return forwarderName;
    }

    public void setForwarderName(String forwarderName) {
        this.forwarderName = forwarderName;
    }

    public String getForwarderShopLogoUrl() {
        return forwarderShopLogoUrl;
    }

    public void setForwarderShopLogoUrl(String forwarderShopLogoUrl) {
        this.forwarderShopLogoUrl = forwarderShopLogoUrl;
    }

    public String getForwarderShopName() {
        return forwarderShopName;
    }

    public void setForwarderShopName(String forwarderShopName) {
        this.forwarderShopName = forwarderShopName;
    }

    public String getForwarderShopDesc() {
        return forwarderShopDesc;
    }

    public void setForwarderShopDesc(String forwarderShopDesc) {
        this.forwarderShopDesc = forwarderShopDesc;
    }

    public String getForwarderMessage() {
        return forwarderMessage;
    }

    public void setForwarderMessage(String forwarderMessage) {
        this.forwarderMessage = forwarderMessage;
    }
}
