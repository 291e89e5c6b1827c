/*
 * Logging sink taking a numeric level, a tag and a message.
 */
package com.bridalix.android.library.net.logging;

public interface Logger {

  void log(int level, String tag, String msg);

}
