/*
 * Groups three lists returned together: tastes, modes and templates. It matches ForwardConfigVO
 * plus the taste list, and likewise stores and returns the caller's list references without
 * copying or null checks.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 转发模版信息和模式信息
 */

public class ForwardTemplate implements Serializable {


    private List<ForwardTasteVO> forwardTastes;

    private List<ForwardModeVO> forwardModes;

    /**
     * Elements are the ForwardMasterplateVO type that ForwardProductVO selects from by default
     * flag and key.
     */
    private List<ForwardMasterplateVO> forwardMasterplates;

    public List<ForwardTasteVO> getForwardTastes() {
        return forwardTastes;
    }

    public void setForwardTastes(List<ForwardTasteVO> forwardTastes) {
        this.forwardTastes = forwardTastes;
    }

    public List<ForwardModeVO> getForwardModes() {
        return forwardModes;
    }

    public void setForwardModes(List<ForwardModeVO> forwardModes) {
        this.forwardModes = forwardModes;
    }

    public List<ForwardMasterplateVO> getForwardMasterplates() {
        return forwardMasterplates;
    }

    public void setForwardMasterplates(List<ForwardMasterplateVO> forwardMasterplates) {
        this.forwardMasterplates = forwardMasterplates;
    }

}
