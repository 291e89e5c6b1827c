package com.velvovio.ui.sbv;

public final class BuildConfig {
}
