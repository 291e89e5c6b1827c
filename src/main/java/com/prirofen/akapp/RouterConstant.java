/*
 * An empty class that declares no members.
 */
package com.prirofen.akapp;

public class RouterConstant {
}
