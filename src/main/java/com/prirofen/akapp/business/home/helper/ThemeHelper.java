/*
 * Declares no fields or methods and has no behaviour.
 */
package com.prirofen.akapp.business.home.helper;

public class ThemeHelper {
}
