/*
 * Layout codes 1 to 4 for SuperBrandItemView, each choosing one of the four layouts it inflates.
 */
package com.velvovio.ui.sbv;

import androidx.annotation.IntDef;

@IntDef({SuperBrandItemType.TYPE_ONE, SuperBrandItemType.TYPE_TWO, SuperBrandItemType.TYPE_THREE, SuperBrandItemType.TYPE_FOUR})
public @interface SuperBrandItemType {
    // SuperBrandItemView 的布局类型
    int TYPE_ONE = 1, TYPE_TWO = 2, TYPE_THREE = 3, TYPE_FOUR = 4;
}
