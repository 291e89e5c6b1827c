package com.lorranor.foundation.scaffold.threestate;

/**
 * 三种状态
 * 正常状态：contentView可见
 * 出错状态：可见错误Layout，表明获取数据/网络等出现问题时的场景
 * 空状态：可见空Layout，表明请求成功，但没有数据需要的场景
 *
 */

public interface IBaseThreeState {
    /**
     * 展示正常状态
     */
    void showNormalState();

    /**
     * 展示错误状态
     */
    void showErrorState();

    /**
     * 展示空状态
     */
    void showEmptyState();
}
