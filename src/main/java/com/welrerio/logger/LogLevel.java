package com.welrerio.logger;

/**
 * 打印等级
 */
public @interface LogLevel {
}
