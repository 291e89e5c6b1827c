package com.bridalix.video;

public final class BuildConfig {
}
