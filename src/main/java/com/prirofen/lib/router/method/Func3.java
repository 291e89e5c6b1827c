/*
 * Declares a three-argument callback returning R from arguments typed T1 through T3.
 */
package com.prirofen.lib.router.method;

public interface Func3<T1, T2, T3, R> extends Function {
    R call(T1 arg1, T2 arg2, T3 arg3);
}
