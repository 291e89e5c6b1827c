/*
 * Plain data holder wrapping a single boolean, false unless set.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsSupportPanBack {

    // 是否开启全局侧滑
    public boolean value;
}
