package com.prirofen.lib.upgrade;

/**
 * Variable ids for data binding; _all (0) stands for every variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int buttonsEnabled = 1;

  public static final int progress = 2;

  public static final int progressText = 3;

  public static final int statusText = 4;
}
