/*
 * Abstract base that only classes in this package can extend, because its constructor is
 * package-private.
 */
package com.github.galnobex.net.retrofit;

/**
 * API交互基类
 */
public abstract class AApiConnection {
    AApiConnection() {
    }
}
