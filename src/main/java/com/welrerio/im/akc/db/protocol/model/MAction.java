/*
 * Action subclass that adds only a toString built from the inherited getters; the payload label
 * reads getPlayLoad.
 */
package com.welrerio.im.akc.db.protocol.model;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.action.body.Action;

/**
 * @see Action
 */
@Keep
public class MAction extends Action {

    @Override
    public String toString() {
        return "MAction{" +
                "id=" + getId() +
                ", dup=" + isDup() +
                ", businessID=" + getBusinessID() +
                ", operateTime=" + getOperateTime() +
                ", payload='" + getPlayLoad() +
                '}';
    }
}
