/*
 * Relays each (request, result map) pair to Alipay.handlePayResult and prints any exception it
 * throws. A stream error becomes a null/null call, which that method ignores because there is no
 * request.
 */
package app.component.platform.pay;

import androidx.core.util.Pair;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

/**
 * 支付宝支付结果回调观察者
 */
class AlipayResultObserver extends DisposableObserver<Pair<PayRequest, Map<String, String>>> {

    Alipay alipay;

    @Override
    public void onNext(Pair<PayRequest, Map<String, String>> pair) {
        if (pair != null) {
            try {
                alipay.handlePayResult(pair.first, pair.second);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        try {
            alipay.handlePayResult(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

}
