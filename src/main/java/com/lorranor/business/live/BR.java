/*
 * Integer ids for named bindable properties, one public constant per name. _all is 0, and the
 * other ids rise in name order with gaps between them, so every id is distinct and callers can
 * compare against these values.
 */
package com.lorranor.business.live;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int avatar = 3;

  public static final int creator = 10;

  public static final int data = 11;

  public static final int detail = 15;

  public static final int dialog = 16;

  public static final int entity = 18;

  public static final int groupVM = 20;

  public static final int liveData = 34;

  public static final int operator = 42;

  public static final int pushViewModel = 45;

  public static final int replay = 46;

  public static final int startViewModel = 50;

  public static final int statusViewModel = 51;

  public static final int text = 53;

  public static final int title = 54;

  /**
   * The highest id here is 59, so a new name must take a value not already used to keep every id
   * distinct.
   */
  public static final int viewModel = 59;
}
