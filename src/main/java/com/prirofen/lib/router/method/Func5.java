/*
 * Declares a five-argument callback returning R from arguments typed T1 through T5.
 */
package com.prirofen.lib.router.method;

public interface Func5<T1, T2, T3, T4, T5, R> extends Function {
    R call(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
}
