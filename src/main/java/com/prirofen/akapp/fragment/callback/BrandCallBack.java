package com.prirofen.akapp.fragment.callback;

/**
 * Implementers react to brand popup events; updateState's three flags map to icon visibility,
 * clickability and rotation.
 */
public interface BrandCallBack {
    /**
     * 重置品牌
     */
    void onReset();

    /**
     * 更新品牌弹框图标的状态
     * @param isVisible 品牌图标是否显示
     * @param isClickable 品牌图标是否设置可点击事件
     * @param isExpand 品牌图标旋转状态是否向下
     */
    void updateState(boolean isVisible, boolean isClickable, boolean isExpand);
}
