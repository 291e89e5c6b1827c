/*
 * Serves as a list header row. Its view type is chosen by the constructor or the setter, and it
 * can optionally carry tab header entries.
 */
package com.welrerio.im.ui.consult.entity;

import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp;

import java.util.ArrayList;

/**
 *
 * 列表头部，为空或者固定值
 */
public class ConsultHeaderBean extends ItemData {

    private int viewType;

    private ArrayList<BaseConsultDataResp.TabHeaderDTO> tabHeader;

    /**
     * Without an argument, viewType stays 0, which matches none of the ItemData type constants.
     */
    public ConsultHeaderBean() {
    }


    public ConsultHeaderBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * A null or empty list leaves tabHeader null, so callers see null rather than an empty list.
     * The setter, by contrast, stores whatever it is given.
     */
    public ConsultHeaderBean(ArrayList<BaseConsultDataResp.TabHeaderDTO> tabHeader) {
        this.viewType = ItemData.TYPE_HEADER;
        if (tabHeader != null&&tabHeader.size()>0)
            this.tabHeader = tabHeader;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ArrayList<BaseConsultDataResp.TabHeaderDTO> getTabHeader() {
        return tabHeader;
    }

    public void setTabHeader(ArrayList<BaseConsultDataResp.TabHeaderDTO> tabHeader) {
        this.tabHeader = tabHeader;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
