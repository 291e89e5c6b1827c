/*
 * Integer ids that binding classes use to refer to their variables by name, such as viewModel,
 * position or data; _all is 0 and the other ids are not consecutive.
 */
package com.lorranor.foundation;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int avatar = 3;

  public static final int checkedDrawableResId = 7;

  public static final int chooseMode = 8;

  public static final int chosen = 9;

  public static final int data = 11;

  public static final int dialog = 16;

  public static final int itemName = 31;

  public static final int name = 40;

  public static final int position = 43;

  public static final int type = 55;

  public static final int unCheckDrawableResId = 56;

  public static final int viewModel = 59;
}
