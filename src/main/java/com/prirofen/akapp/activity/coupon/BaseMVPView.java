/*
 * Callbacks a view offers its presenter: show a loading state and show a text message.
 */
package com.prirofen.akapp.activity.coupon;

public interface BaseMVPView {

    void showLoading();

    void showMessage(String msg);
}
