/*
 * Maps data-binding variable names to integer ids, with _all at 0 standing for every variable at
 * once.
 */
package com.bridalix.arch.dialog;

public class BR {
  public static final int _all = 0;

  /**
   * 取消按钮文案
   */
  public static final int cancelText = 5;

  /**
   * 标题
   */
  public static final int title = 54;

  /**
   * vm类
   */
  public static final int vm = 60;
}
