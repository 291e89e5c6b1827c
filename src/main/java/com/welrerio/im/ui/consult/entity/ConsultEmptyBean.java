package com.welrerio.im.ui.consult.entity;

/**
 * The row a consult list shows when it has nothing else.
 */
public class ConsultEmptyBean extends ItemData {
    public String desc;

    public ConsultEmptyBean(String desc) {
        this.desc = desc;
    }

    @Override
    public int getViewType() {
        return TYPE_EMPTY;
    }
}
