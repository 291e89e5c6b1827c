package com.fenteto.baseappframework;

public final class BuildConfig {
}
