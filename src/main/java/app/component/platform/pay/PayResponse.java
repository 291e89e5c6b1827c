/*
 * Immutable pair of the order number and payment method for a payment result.
 */
package app.component.platform.pay;

/**
 * 支付结果
 */
public class PayResponse {

    /** 订单号 */
    public final String orderNo;
    /** 支付方式 */
    public final PayType payType;

    public PayResponse(String orderNo, PayType payType) {
        this.orderNo = orderNo;
        this.payType = payType;
    }
}
