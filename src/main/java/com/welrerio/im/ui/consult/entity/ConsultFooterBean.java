package com.welrerio.im.ui.consult.entity;

import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp;

/**
 * The footer row of a consult list: a text, an action text and the link the action opens.
 */
public class ConsultFooterBean extends ItemData {
    public String contentLeft;
    public String contentRight;
    public String click;

    public ConsultFooterBean(BaseConsultDataResp.TabFooterDTO footer) {
        contentLeft = footer.contentLeft;
        contentRight = footer.contentRight;
        click = footer.click;
    }

    @Override
    public int getViewType() {
        return TYPE_FOOTER;
    }
}
