/*
 * Empty utility class with no members.
 */
package com.welrerio.common.utils;

public class JsonUtils {

}
