package com.bridalix.arch.track.tools;

public final class BuildConfig {
}
