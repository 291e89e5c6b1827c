package com.lorranor.foundation.third.wechat;

import app.component.platform.third.WechatMiddleActivity;

/**
 * 微信第三方支付回调。此处中转给WechatMiddleActivity，在那里统一处理。
 */
public class WXPayEntryActivity extends WechatMiddleActivity {
}
