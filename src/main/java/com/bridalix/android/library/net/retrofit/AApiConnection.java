package com.bridalix.android.library.net.retrofit;

/**
 * API交互基类
 */
public abstract class AApiConnection {
}
