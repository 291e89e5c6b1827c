/*
 * Holds the forward configuration as two lists, the available modes and the available templates;
 * the setters keep the caller's list references, so changes made to those lists later are visible
 * through the getters.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

/**转发配置信息
 */

public class ForwardConfigVO implements Serializable {

    private List<ForwardModeVO> forwardModes;

    private List<ForwardMasterplateVO> forwardMasterplates;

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
