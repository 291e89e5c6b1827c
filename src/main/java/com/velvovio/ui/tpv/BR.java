/*
 * Property ids: 0 is _all and 1 is data, as the mapper's lookup names them.
 */
package com.velvovio.ui.tpv;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
