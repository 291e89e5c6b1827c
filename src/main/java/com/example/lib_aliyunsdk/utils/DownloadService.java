/*
 * Declares an empty interface with no methods, so it requires nothing.
 */
package com.example.lib_aliyunsdk.utils;

public interface DownloadService {
}
