package com.prirofen.akapp;

public final class BuildConfig {
  public static final Boolean TESTING = false;
}
