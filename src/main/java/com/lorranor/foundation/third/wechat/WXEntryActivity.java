package com.lorranor.foundation.third.wechat;

import app.component.platform.third.WechatMiddleActivity;

/**
 * 微信第三方登录回调。此处中转给WechatMiddleActivity，在那里统一处理。
 */
public class WXEntryActivity extends WechatMiddleActivity {

}
