/*
 * Declares a four-argument callback returning R, with parameters named t1 through t4.
 */
package com.prirofen.lib.router.method;

public interface Func4<T1, T2, T3, T4, R> extends Function {
    R call(T1 t1, T2 t2, T3 t3, T4 t4);
}
