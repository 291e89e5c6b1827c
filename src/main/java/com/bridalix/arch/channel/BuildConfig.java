package com.bridalix.arch.channel;

public final class BuildConfig {
}
