/*
 * Callback that receives a handler of type T, bounded by UriHandler, so it can initialize that
 * handler.
 */
package com.prirofen.lib.router.components;

import com.prirofen.lib.router.core.UriHandler;

public interface AnnotationInit<T extends UriHandler> {
    void init(T handlerImpl);
}
