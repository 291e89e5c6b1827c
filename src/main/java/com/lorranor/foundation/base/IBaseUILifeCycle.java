package com.lorranor.foundation.base;

/**
 * base ui life cycle: destroy is called once, when the screen the object serves goes away.
 */
public interface IBaseUILifeCycle {
    default void destroy() {
    }
}
