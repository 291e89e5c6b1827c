package com.bridalix.mx_flutter;

public final class BuildConfig {
}
