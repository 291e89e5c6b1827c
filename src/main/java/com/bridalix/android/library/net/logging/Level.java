package com.bridalix.android.library.net.logging;

/**
 * Log HTTP Print Level
 */
public enum Level {

  /**
   * No Print
   */
  NONE,

  /**
   *  BASIC Print Request Line or Status
   */
  BASIC,

  /**
   * HEADERS Print Request Line or Status And Header Information
   */
  HEADERS,

  /**
   * BODY Print Request and Response Line, Head and Body
   */
  BODY
}
