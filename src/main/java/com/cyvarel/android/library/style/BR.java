/*
 * Holds data binding variable ids; _all (0) means every variable.
 */
package com.cyvarel.android.library.style;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 59;
}
