/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.prirofen.akapp.interf;

public interface BaseFragmentInterface {
}
