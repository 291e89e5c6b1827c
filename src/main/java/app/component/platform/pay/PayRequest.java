/*
 * An immutable holder for one payment request. All four values are set once in the constructor and
 * only read through getters.
 */
package app.component.platform.pay;

import android.app.Activity;

/**
 * 支付请求：发起支付的页面、订单号、支付方式和结果监听
 */
public class PayRequest {

    private final Activity activity;
    private final String orderNo;
    private final PayType payType;
    private final PayResultListener payResultListener;

    /**
     * Nothing is checked here; null arguments are stored as given and returned as given.
     */
    public PayRequest(Activity activity, String orderNo, PayType payType, PayResultListener payResultListener) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.payType = payType;
        this.payResultListener = payResultListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PayType getPayType() {
        return payType;
    }

    public PayResultListener getPayResultListener() {
        return payResultListener;
    }
}
