/*
 * Loads annotation-registered content into a handler, paired with an AnnotationInit type bound to
 * the same handler type.
 */
package com.prirofen.lib.router.components;

import com.prirofen.lib.router.core.UriHandler;

public interface AnnotationLoader {

    //加载针对某个Handler用注解注册的内容
    <T extends UriHandler> void load(T handler, Class<? extends AnnotationInit<T>> annotationHandler);

}
