/*
 * Holds two public strings, msg and nicheng; @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.prirofen.akapp.activity;

import androidx.annotation.Keep;

@Keep
public class UserEditBean {
    public String msg;
    public String nicheng;
}
