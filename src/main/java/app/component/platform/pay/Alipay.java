/*
 * Maps an Alipay result map, keyed on its resultStatus entry, to exactly one call on the pending
 * request's listener.
 */
package app.component.platform.pay;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.component.platform.R;

import java.util.Map;

/**
 * 支付宝支付
 */
public class Alipay {

    Alipay() {
    }

    final void handlePayResult(@Nullable PayRequest currentRequest, @Nullable Map<String, String> result)
            throws Exception {
        // With no request or no listener there is nobody to notify, so the result is dropped
        // silently.
        if (currentRequest == null || currentRequest.getPayResultListener() == null) {
            return;
        }
        // A null map is reported as an error with code "-1" and a localized message taken from the
        // request's activity.
        if (result == null) {
            currentRequest.getPayResultListener()
                    .onError(new PayException("-1",
                            currentRequest.getActivity().getString(R.string.platform_unknown_pay_failed)));
            return;
        }

        /* 判断resultStatus 为9000则代表支付成功 */
        String resultStatus = result.get("resultStatus");
        // TextUtils.equals treats a missing (null) resultStatus as matching none of the codes, so
        // it falls through to the error branch.
        if (TextUtils.equals(resultStatus, "9000")) {
            /* 该笔订单真实的支付结果，需要依赖服务端的异步通知 */
            currentRequest.getPayResultListener()
                    .onSuccess(new PayResponse(currentRequest.getOrderNo(), PayType.Alipay));
        } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
            /* 判断resultStatus 为"8000"或"6004"则代表支付结果还在等待确认
             * 最终交易是否成功以服务端异步通知为准*/
            currentRequest.getPayResultListener()
                    .onProcessing(new PayResponse(currentRequest.getOrderNo(), PayType.Alipay));
        } else if (TextUtils.equals(resultStatus, "6001")) {
            /* 用户中途取消支付操作 */
            currentRequest.getPayResultListener().onCancel();
        } else {
            /* 其他值就可以判断为支付失败 */
            currentRequest.getPayResultListener()
                    .onError(new PayException("-1",
                            currentRequest.getActivity().getString(R.string.platform_unknown_pay_failed)));
        }
    }

}
