package com.prirofen.akapp.api.entity;

/** The empty row of the live list (item type TYPE_EMPTY), shown when a list has no lives. */
public class EmptyLive extends Live {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return TYPE_EMPTY;
    }
}
