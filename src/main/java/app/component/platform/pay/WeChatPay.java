/*
 * Holds the pending WeChat pay request and turns each callback from PayManager into one listener
 * call. It then clears the request, so later callbacks for it reach nobody.
 */
package app.component.platform.pay;

import androidx.annotation.Nullable;

/**
 * 微信支付
 */
public class WeChatPay {

    @Nullable
    private PayRequest payRequest;

    /**
     * 微信取消支付
     */
    public void onWechatPayCancel() {
        if (payRequest != null && payRequest.getPayResultListener() != null) {
            payRequest.getPayResultListener().onCancel();
        }
        payRequest = null;
    }

    /**
     * 微信支付失败
     *
     * @param errCode 错误码
     * @param errStr  错误信息
     */
    public void onWechatPayError(int errCode, String errStr) {
        if (payRequest != null && payRequest.getPayResultListener() != null) {
            payRequest.getPayResultListener().onError(new PayException(String.valueOf(errCode), errStr));
        }
        payRequest = null;
    }

    /**
     * 微信支付成功
     */
    public void onWechatPaySuccess() {
        // Success reports the request's own order number and pay type. The request is cleared only
        // inside this branch.
        if (payRequest != null) {
            payRequest.getPayResultListener()
                    .onSuccess(new PayResponse(payRequest.getOrderNo(), payRequest.getPayType()));
            payRequest = null;
        }
    }

}
