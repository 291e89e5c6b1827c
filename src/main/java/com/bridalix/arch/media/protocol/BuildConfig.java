package com.bridalix.arch.media.protocol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
