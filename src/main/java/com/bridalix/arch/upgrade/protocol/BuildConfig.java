package com.bridalix.arch.upgrade.protocol;

public final class BuildConfig {
}
