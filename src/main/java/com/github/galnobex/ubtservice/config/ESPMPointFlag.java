/*
 * Bit flags for a tracking point, each a distinct power of two, so several combine with | and are
 * tested with &.
 */
package com.github.galnobex.ubtservice.config;

import androidx.annotation.IntDef;

@IntDef({ESPMPointFlag.NEED_ZHUGE, ESPMPointFlag.NEED_MI, ESPMPointFlag.NEED_EXPOSURE, ESPMPointFlag.UN_NEED_UPTRACE, ESPMPointFlag.IS_PAGE_VIEW})
public @interface ESPMPointFlag {

    int NEED_ZHUGE = 0x01;
    int NEED_MI = 0x02;
    int NEED_EXPOSURE = 0x04;
    int UN_NEED_UPTRACE = 0x08;
    int IS_PAGE_VIEW = 0x10;
}
