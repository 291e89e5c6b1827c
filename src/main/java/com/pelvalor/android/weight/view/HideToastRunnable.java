/*
 * Hides the given toast's view when run.
 */
package com.pelvalor.android.weight.view;

class HideToastRunnable implements Runnable {
    MyToast toast;

    @Override
    public void run() {
        toast.handleHide();
    }
}
