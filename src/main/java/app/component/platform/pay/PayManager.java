package app.component.platform.pay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付管理者
 */
public class PayManager {

    private WeChatPay weChatPay;

    /**
     * 微信支付结果回调
     */
    public void handleWeChatPayCallback(BaseResp baseResp) {
        // The pay channels of the pages and the Flutter cashier wait for the answer on EventBus.
        EventBus.getDefault().post(baseResp);
        if (weChatPay == null) {
            return;
        }
        /* 判断调用结果 */
        switch (baseResp.errCode) {
            /* 成功 */
            case BaseResp.ErrCode.ERR_OK:
                weChatPay.onWechatPaySuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                weChatPay.onWechatPayCancel();
                break;
            default:
                weChatPay.onWechatPayError(baseResp.errCode, baseResp.errStr);
                break;
        }
    }

}
