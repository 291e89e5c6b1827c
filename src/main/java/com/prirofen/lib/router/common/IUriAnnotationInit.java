package com.prirofen.lib.router.common;

import com.prirofen.lib.router.components.AnnotationInit;

/**
 * 通过注解路由分发的初始化接口
 */
public interface IUriAnnotationInit extends AnnotationInit<UriAnnotationHandler> {
}
