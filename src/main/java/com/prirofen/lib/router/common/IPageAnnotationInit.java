package com.prirofen.lib.router.common;

import com.prirofen.lib.router.components.AnnotationInit;

/**
 * 通过注解路由到页面的初始化接口
 */
public interface IPageAnnotationInit extends AnnotationInit<PageAnnotationHandler> {
}
