/*
 * Contract for toasts: show displays one, cancel removes it.
 */
package com.prirofen.akapp.widget.toast;

/**
 * 自定义Toast
 */
public interface IToast {

    void show();

    void cancel();
}
