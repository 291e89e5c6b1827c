/*
 * Pairs a LogoutReason with a selected flag, so each entry in a list of reasons can carry its own
 * selection state. The constructor sets both values, and the setters can change them later.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LogoutReasonNew implements Serializable {

    private LogoutReason logoutReason;
    private boolean isSelected;

    public LogoutReasonNew(LogoutReason logoutReason, boolean isSelected) {
        this.logoutReason = logoutReason;
        this.isSelected = isSelected;
    }

    public LogoutReason getLogoutReason() {
        return logoutReason;
    }

    public void setLogoutReason(LogoutReason logoutReason) {
        this.logoutReason = logoutReason;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
