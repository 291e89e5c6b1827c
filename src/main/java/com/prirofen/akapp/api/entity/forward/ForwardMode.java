/*
 * Adds MultiItemEntity to ForwardModeVO; getItemType returns 0 for every instance.
 */
package com.prirofen.akapp.api.entity.forward;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velvovio.ui.model.ForwardModeVO;

public class ForwardMode extends ForwardModeVO implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
