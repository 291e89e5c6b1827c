package com.github.galnobex.net.domain.base;

/**
 * Base of the data classes that requests and responses carry.
 */
public class BaseEntity implements IBaseEntity {
}
