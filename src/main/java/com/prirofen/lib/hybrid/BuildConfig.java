package com.prirofen.lib.hybrid;

public final class BuildConfig {
}
