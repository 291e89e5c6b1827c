package com.bridalix.android.library.net.base;

/**
 * 网络请求的实体类的基类
 *
 */
@Deprecated
public abstract class BaseEntity {
}
