/*
 * Notified when a dialog is shown and again when it is dismissed.
 */
package com.aliyun.demo.recorder.view.dialog;

public interface DialogVisibleListener {
    void onDialogShow();

    void onDialogDismiss();
}
