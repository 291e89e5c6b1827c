/*
 * The two payment methods a PayRequest can name and a PayResponse reports.
 */
package app.component.platform.pay;

/**
 * 支付方式
 */
public enum PayType {
    Alipay,
    WeChat
}
