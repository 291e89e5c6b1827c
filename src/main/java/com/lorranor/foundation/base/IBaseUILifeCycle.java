package com.lorranor.foundation.base;

/**
 * base ui life cycle
 */
public interface IBaseUILifeCycle {
}
