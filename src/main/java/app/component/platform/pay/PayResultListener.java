package app.component.platform.pay;

/**
 * 支付结果监听
 */
public interface PayResultListener {

    /**
     * 支付成功回调
     *
     * @param payResponse 支付结果
     */
    void onSuccess(PayResponse payResponse);

    /**
     * 订单正在处理回调
     *
     * @param payResponse 支付结果
     */
    void onProcessing(PayResponse payResponse);

    /**
     * 支付失败回调
     *
     * @param payException 失败信息
     */
    void onError(PayException payException);

    /**
     * 支付取消回调
     */
    void onCancel();
}
