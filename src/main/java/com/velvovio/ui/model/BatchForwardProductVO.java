/*
 * Carries one product's forward data as four nested parts: entry link, forwarder, poster info and
 * a single template, each reached through a plain getter and setter with no checks or derived
 * values. Unlike ForwardProductVO it keeps no template list and no selection state, so callers
 * must set the chosen template themselves.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 转发商品详情
 */

public class BatchForwardProductVO implements Serializable {
    /**
     * 转发入口
     */
    private LinkInfoVO linkInfo;

    /**
     * 转发转发人信息
     */
    private ForwarderVO forwarder;

    /**
     * 商品相关
     */
    private ProductPosterInfoVO posterInfo;

    /**
     * 模板相关信息
     */
    private ForwardMasterplateVO forwardMasterplate;

    public LinkInfoVO getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkInfoVO linkInfo) {
        this.linkInfo = linkInfo;
    }

    public ForwarderVO getForwarder() {
        return forwarder;
    }

    public void setForwarder(ForwarderVO forwarder) {
        this.forwarder = forwarder;
    }

    public ProductPosterInfoVO getPosterInfo() {
        return posterInfo;
    }

    public void setPosterInfo(ProductPosterInfoVO posterInfo) {
        this.posterInfo = posterInfo;
    }

    public ForwardMasterplateVO getForwardMasterplate() {
        return forwardMasterplate;
    }

    public void setForwardMasterplate(ForwardMasterplateVO forwardMasterplate) {
        this.forwardMasterplate = forwardMasterplate;
    }
}
