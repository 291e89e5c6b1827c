/*
 * Holds the forwarder's profile: personal logo, link logo, name, shop logo, shop name, shop
 * description, message and a label URL. Fields are declared after most accessors, but every member
 * is a plain getter or setter. ForwardProductVO.getQrInfoVO copies six of these values into
 * QRInfoVO; forwarderLogoUrl and forwarderLinkLogo are not copied there.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**转发人信息
 */

public class ForwarderVO implements Serializable {



    private String forwarderLogoUrl;

    private String forwarderLinkLogo;

    public String getForwarderLogoUrl() {
        return forwarderLogoUrl;
    }

    public void setForwarderLogoUrl(String forwarderLogoUrl) {
        this.forwarderLogoUrl = forwarderLogoUrl;
    }

    public String getForwarderLinkLogo() {
        return forwarderLinkLogo;
    }

    public void setForwarderLinkLogo(String forwarderLinkLogo) {
        this.forwarderLinkLogo = forwarderLinkLogo;
    }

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

    /**
     * The name and the shop fields below feed the forwarder section of the QRInfoVO built by
     * ForwardProductVO.
     */
    private String forwarderName;

    private String forwarderShopLogoUrl;

    private String forwarderShopName;

    private String forwarderShopDesc;

    private String forwarderMessage;

    /**
     * Copied to QRInfoVO as the forwarder label URL whenever a QR info object is built.
     */
    private String forwarderLabelUrl;

    public String getForwarderLabelUrl() {
        return forwarderLabelUrl;
    }

    public void setForwarderLabelUrl(String forwarderLabelUrl) {
        this.forwarderLabelUrl = forwarderLabelUrl;
    }
}
