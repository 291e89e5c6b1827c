/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvalor.android.weight.jpg2gif;

public class QyxNeuQuant {
}
