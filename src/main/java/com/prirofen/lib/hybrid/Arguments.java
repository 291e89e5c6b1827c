/*
 * Declares an empty public class with no fields or methods.
 */
package com.prirofen.lib.hybrid;

public class Arguments {
}
