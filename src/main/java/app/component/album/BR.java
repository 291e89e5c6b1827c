/*
 * Integer ids for data binding variables used by album layouts.
 */
package app.component.album;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 11;

  public static final int itemClickListener = 30;
}
