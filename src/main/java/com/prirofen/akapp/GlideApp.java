/*
 * Has no members, and its private constructor stops any instance from being created.
 */
package com.prirofen.akapp;

public final class GlideApp {

    private GlideApp() { }

}
