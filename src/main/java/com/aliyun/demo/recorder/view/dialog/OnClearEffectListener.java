/*
 * Single callback fired when the user asks to clear an effect.
 */
package com.aliyun.demo.recorder.view.dialog;

public interface OnClearEffectListener {
    void onClearEffectClick();
}
