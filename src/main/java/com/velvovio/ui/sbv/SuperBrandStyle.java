/*
 * Display modes accepted by SuperBrandView.bind: 1 shows a list and 2 shows a banner.
 */
package com.velvovio.ui.sbv;

import androidx.annotation.IntDef;

@IntDef({SuperBrandStyle.STYLE_ONE, SuperBrandStyle.STYLE_TWO})
public @interface SuperBrandStyle {
    // STYLE_ONE：列表样式，STYLE_TWO：Banner样式
    int STYLE_ONE = 1, STYLE_TWO = 2;
}
