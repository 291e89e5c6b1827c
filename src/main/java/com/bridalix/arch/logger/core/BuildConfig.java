package com.bridalix.arch.logger.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
