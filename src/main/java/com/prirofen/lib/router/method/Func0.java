/*
 * Declares a callback that takes no arguments and returns a value of type R.
 */
package com.prirofen.lib.router.method;

public interface Func0<R> extends Function {
    R call();
}
