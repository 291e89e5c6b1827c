/*
 * Lets a hybrid bridge ask its host to close the current component.
 */
package com.lorranor.foundation.hybrid.javascript.interactive;

/**
 * @desc 关闭当前Hybrid回调
 */
public interface HybridCloseListener {
    void closeComponent();
}
