package com.bridalix.arch.io;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
