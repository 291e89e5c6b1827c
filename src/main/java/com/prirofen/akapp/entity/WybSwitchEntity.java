/*
 * Serializable pair: a cut-off date kept as an unparsed String, and a flag whose accessors drop
 * the "is" prefix.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class WybSwitchEntity implements Serializable {

    public String getCutDate() {
        return cutDate;
    }

    public void setCutDate(String cutDate) {
        this.cutDate = cutDate;
    }

    public boolean isNewMethod() {
        return isNewMethod;
    }

    public void setNewMethod(boolean newMethod) {
        isNewMethod = newMethod;
    }

    private String cutDate;
    private boolean isNewMethod;

}
