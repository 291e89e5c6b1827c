package com.welrerio.lib.pagescroller;

/**
 * Variable ids for data binding; _all (0) stands for every variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int empty = 2;

  public static final int message = 4;

  public static final int uiController = 5;
}
