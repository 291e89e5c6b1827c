package com.garvirex;

public final class BuildConfig {
}
