package com.bridalix.arch.bsdiff;

public final class BuildConfig {
}
