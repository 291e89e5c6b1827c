package com.github.galnobex.basic.base.exception;

import androidx.annotation.LayoutRes;

/**
 * Describes an error item: the text it shows and the layout it uses.
 */
public abstract class EDefaultViewType {

    /**
     * 标题
     *
     * @return 标题
     */
    public abstract String title();

    /**
     * Layout 布局
     *
     * @return Layout
     */
    @LayoutRes
    public abstract int layout();

}
