package com.bridalix.arch.media;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
