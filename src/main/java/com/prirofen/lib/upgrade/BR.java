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

  public static final int clickListener = 5;

  public static final int upgrade = 6;

  public static final int upgradeProgress = 7;
}
