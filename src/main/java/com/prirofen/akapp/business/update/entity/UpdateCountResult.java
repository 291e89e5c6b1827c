/*
 * Serializable holder for one int count, read and written through its getter and setter; it starts
 * at 0.
 */
package com.prirofen.akapp.business.update.entity;

import java.io.Serializable;

public class UpdateCountResult implements Serializable {
    private int updateCount;

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

}
