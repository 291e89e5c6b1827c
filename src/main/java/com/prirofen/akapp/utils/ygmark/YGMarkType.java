/*
 * Empty class with no fields or methods.
 */
package com.prirofen.akapp.utils.ygmark;

public class YGMarkType {
}
