/*
 * Declares a one-argument callback that maps a T to a result R.
 */
package com.prirofen.lib.router.method;

public interface Func1<T, R> extends Function {
    R call(T arg);
}
