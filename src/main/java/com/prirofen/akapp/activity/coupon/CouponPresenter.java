/*
 * Fetches one page of coupons for a status from the user-center model and routes the result to the
 * view. When the flag is true, a loading message is shown first. On either outcome showLoading
 * removes it: after showCoupons on success, and before onLoadFailed on failure. The same flag is
 * passed back to onLoadFailed.
 */
package com.prirofen.akapp.activity.coupon;

import android.app.Activity;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CouponPresenter implements CouponContract.ICouponPresenter {

    private CouponContract.ICouponView mView;

    public CouponPresenter(CouponContract.ICouponView view) {
        mView = view;
    }

    public void loadCoupons(Activity activity, int status, int page, final boolean isVisibleFragment) {
        if (isVisibleFragment) {
            mView.showMessage("加载中……");
        }
        UserCenterModel.Companion.getInstance().getCouponList(status, page).subscribe(new AKCNetObserver<MyCoupon>() {

            @Override
            public void onFailed(@NotNull MXNetException e) {
                mView.showLoading();
                mView.onLoadFailed(isVisibleFragment);
            }

            @Override
            public void onSuccess(@Nullable MyCoupon myCoupon) {
                mView.showCoupons(myCoupon);
                mView.showLoading();
            }
        });
    }
}
