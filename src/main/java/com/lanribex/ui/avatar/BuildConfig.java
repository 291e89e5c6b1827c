package com.lanribex.ui.avatar;

public final class BuildConfig {
}
