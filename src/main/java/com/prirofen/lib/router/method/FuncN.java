/*
 * Declares a callback that takes any number of Object arguments as varargs and returns R.
 */
package com.prirofen.lib.router.method;

public interface FuncN<R> extends Function {
    R call(Object... args);
}
