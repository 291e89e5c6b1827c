/*
 * A checked exception that carries a payment error code beside the message.
 */
package app.component.platform.pay;

/**
 * 支付失败信息
 */
public class PayException extends Exception {

    /** 错误码 */
    public final String code;

    public PayException(String code, String message) {
        super(message);
        this.code = code;
    }
}
