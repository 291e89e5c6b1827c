package com.bridalix.android.library.net.base;

/**
 * 网络请求结果码
 *
 */
@Deprecated
public interface IResultCode {
}
