/*
 * Dagger factory for UBTProtocolImpl. create() always returns the same stateless factory instance,
 * so callers may keep it, and get() delegates to newInstance(), which calls the no-argument
 * constructor.
 */
package com.github.galnobex.ubt.service.impl;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() builds a new UBTProtocolImpl.
 */
public final class UBTProtocolImpl_Factory implements Factory<UBTProtocolImpl> {
  private static final UBTProtocolImpl_Factory INSTANCE = new UBTProtocolImpl_Factory();

  @Override
  public UBTProtocolImpl get() {
    return newInstance();
  }

  public static UBTProtocolImpl_Factory create() {
    return INSTANCE;
  }

  public static UBTProtocolImpl newInstance() {
    return new UBTProtocolImpl();
  }
}
