/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.prirofen.akapp.fragment;

public interface IShowInStatus {
}
