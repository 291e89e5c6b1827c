package com.bridalix.arch.media.io;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
