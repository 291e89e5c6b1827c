/*
 * Declares a single callback that receives each new data value of type T.
 */
package com.lorranor.foundation.base;

public interface IBaseViewModel<T> {
    void onDataChanged(T data);
}
