package app.component.platform.login;

import androidx.annotation.NonNull;

/**
 * 微信登录结果监听
 */
public interface WechatLoginListener {
    /**
     * 微信登录成功
     * @param resultEntity 登录后信息
     */
    void onSuccess(@NonNull WechatLoginResultEntity resultEntity);

    /**
     * 微信登录错误信息可能为取消登录
     * @param errorMsg 错误消息原因
     */
    void onFailed(String errorMsg);
}
