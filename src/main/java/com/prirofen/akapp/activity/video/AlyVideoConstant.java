/*
 * Declares a class with no fields, methods or constants.
 */
package com.prirofen.akapp.activity.video;

public class AlyVideoConstant {
}
