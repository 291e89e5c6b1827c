package com.prirofen.video;

public final class BuildConfig {
}
