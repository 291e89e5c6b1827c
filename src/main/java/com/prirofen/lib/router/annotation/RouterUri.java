/*
 * Type-level route annotation whose required path element gives the route; class retention keeps
 * it in class files but not for runtime reflection.
 */
package com.prirofen.lib.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过 Uri 注册的路由类
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterUri {
    String path();
}
