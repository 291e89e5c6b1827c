/*
 * Callback with two overloads of a: one delivers a byte array, the other carries no data.
 */
package com.aliyun.a;

/**
 * 异步回调接口
 */
public interface m {

    void a(byte[] data);

    void a();

}
