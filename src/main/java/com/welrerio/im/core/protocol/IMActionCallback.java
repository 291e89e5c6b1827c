package com.welrerio.im.core.protocol;

/**
 * With a single abstract method, a lambda can serve as this callback.
 */
public interface IMActionCallback {

    /**
     * 向服务器发送回执(返回参数字符串用来检测是否在后台push过了)
     * @param isForeground
     * @param actionId
     * @param argJson
     *
     * @return 返回argJson result字段的内容
     */
    String process(boolean isForeground, int actionId, String argJson);
}
