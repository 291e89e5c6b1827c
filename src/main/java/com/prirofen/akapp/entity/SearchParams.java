/*
 * Serializable parameters with public fields for an open flag, an int path type and a save-status
 * flag.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class SearchParams implements Serializable {
    public boolean isOpen;
    public int pathType;
    public boolean isSaveStatus;

    /**
     * The two-argument form leaves isSaveStatus at its default of false.
     */
    public SearchParams(boolean isOpen, int pathType) {
        this.isOpen = isOpen;
        this.pathType = pathType;
    }

    public SearchParams(boolean isOpen, int pathType, boolean isSaveStatus) {
        this.isOpen = isOpen;
        this.pathType = pathType;
        this.isSaveStatus = isSaveStatus;
    }
}
