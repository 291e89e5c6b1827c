/*
 * Declares the callbacks the coupon presenter drives on its view; the presenter interface itself
 * adds no methods.
 */
package com.prirofen.akapp.activity.coupon;

public class CouponContract {
    public interface ICouponPresenter {
    }

    public interface ICouponView extends BaseMVPView {
        void showCoupons(MyCoupon coupon);

        void onLoadFailed(boolean isVisibleFragment);
    }
}
