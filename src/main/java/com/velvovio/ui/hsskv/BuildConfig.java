package com.velvovio.ui.hsskv;

public final class BuildConfig {
}
