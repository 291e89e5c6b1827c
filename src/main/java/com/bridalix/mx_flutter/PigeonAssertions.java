/*
 * Holds a package-wide flag that is set once in a static initializer and is always false.
 */
package com.bridalix.mx_flutter;

class PigeonAssertions {
  static final boolean assertionsOff;

  static {
    assertionsOff = false;
  }
}
