/*
 * Declares an empty utility class with no fields or methods.
 */
package com.prirofen.akapp.utils;

public class DialogUtil {
}
