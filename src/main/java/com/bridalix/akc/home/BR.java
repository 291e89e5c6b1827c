package com.bridalix.akc.home;

/**
 * Ids for bindable properties, as in this module's binder mapper.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 45;
}
