package com.bridalix.arch.channel.protocol;

public final class BuildConfig {
}
