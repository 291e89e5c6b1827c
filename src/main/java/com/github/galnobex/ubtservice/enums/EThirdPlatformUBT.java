/*
 * Third-party tracking platform ids as distinct bits, 1 and 2, combinable with |.
 */
package com.github.galnobex.ubtservice.enums;

import androidx.annotation.IntDef;

@IntDef({EThirdPlatformUBT.ZHU_GE, EThirdPlatformUBT.DX_SHELL})
public @interface EThirdPlatformUBT {

    //ZhuGe
    int ZHU_GE = 1;

    //DXShell
    int DX_SHELL = 1 << 1;

}
