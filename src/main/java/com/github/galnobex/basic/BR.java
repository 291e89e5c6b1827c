package com.github.galnobex.basic;

/**
 * Variable ids for data binding, numbered as in the app's other BR classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 11;
}
