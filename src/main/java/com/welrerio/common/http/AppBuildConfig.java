/*
 * Empty final class in the HTTP package with no members.
 */
package com.welrerio.common.http;

public final class AppBuildConfig {
}
