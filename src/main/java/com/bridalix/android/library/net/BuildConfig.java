package com.bridalix.android.library.net;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
