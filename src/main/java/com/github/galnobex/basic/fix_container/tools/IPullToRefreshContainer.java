package com.github.galnobex.basic.fix_container.tools;

/**
 * Handlers are given this type in checkCanDoRefresh and onRefreshBegin to call back.
 */
public interface IPullToRefreshContainer {
    /**
     * 推荐子类在获取了列表数据后，调用该方法判定刷新UI状态；
     */
    void refreshComplete();

    /**
     * 子类不处理该方法；
     *
     * @param viaUITouch true - 用户滑动触发的刷新；false-代码调用方法刷新；
     */
    void autoRefresh(boolean viaUITouch);
}
