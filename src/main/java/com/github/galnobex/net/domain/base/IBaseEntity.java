package com.github.galnobex.net.domain.base;

import java.io.Serializable;

/**
 * Marks the classes that requests and responses carry.
 */
public interface IBaseEntity extends Serializable {
}
