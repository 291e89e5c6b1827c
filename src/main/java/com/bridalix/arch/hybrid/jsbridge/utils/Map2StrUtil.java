/*
 * Declares a public class with no fields or methods.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

public class Map2StrUtil {
}
