/*
 * Empty class with no fields or methods.
 */
package com.prirofen.akapp.business.youxue.common;

public class YXExtra {
}
