/*
 * Holds two integer counts, allcount and changecount, with direct accessors; @Keep stops code
 * shrinking from removing or renaming the class or its fields.
 */
package com.welrerio.common.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddressChangeCount implements Serializable {

    private int allcount;
    private int changecount;

    public int getAllcount() {
        return allcount;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public int getChangecount() {
        return changecount;
    }

    public void setChangecount(int changecount) {
        this.changecount = changecount;
    }
}
