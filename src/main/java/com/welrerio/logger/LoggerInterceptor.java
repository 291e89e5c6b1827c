package com.welrerio.logger;

/**
 * 日志拦截器，用于支持外部拦截
 */
public interface LoggerInterceptor {
    /**
     * 是否拦截此信息的打印
     * @param level 打印等级请参看 {@link LogLevel}
     * @param tag 打印Tag
     * @param msg 打印信息
     * @return true 拦截此log的输出，false 不拦截
     */
    boolean intercept(@LogLevel int level, String tag, String msg);
}
