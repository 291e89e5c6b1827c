/*
 * Logger that forwards each message and level to OkHttp's Platform log, ignoring the tag.
 */
package com.bridalix.android.library.net.logging;

import okhttp3.internal.platform.Platform;

final class PlatformLogger implements Logger {

  @Override public void log(int level, String tag, String msg) {
    Platform.get().log(msg, level, null);
  }
}
