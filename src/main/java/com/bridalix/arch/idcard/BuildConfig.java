package com.bridalix.arch.idcard;

public final class BuildConfig {
}
