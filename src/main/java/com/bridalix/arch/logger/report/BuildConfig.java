package com.bridalix.arch.logger.report;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
