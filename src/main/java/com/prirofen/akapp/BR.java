package com.prirofen.akapp;

/**
 * The data binding property ids of the app module; _all (0) stands for every property of an
 * observed object.
 */
public class BR {
  public static final int _all = 0;
}
