package com.welrerio.common.config;

/**
 * Package-private interface with no members, implemented by AppConfigManager.
 */
interface IConfigStore {}
