/*
 * Declares a two-argument callback returning R from values of types T1 and T2.
 */
package com.prirofen.lib.router.method;

public interface Func2<T1, T2, R> extends Function {
    R call(T1 arg1, T2 arg2);
}
