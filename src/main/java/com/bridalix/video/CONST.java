/*
 * Declares an empty public class with no members or behavior.
 */
package com.bridalix.video;

public class CONST {
}
