package com.bridalix.android.library.net.logging;

/**
 * Log dispatcher
 *
 */
class I {

  /**
   * Static-only class; the constructor throws, so it is never instantiated.
   */
  protected I() {
    throw new UnsupportedOperationException();
  }

  private static String[] prefix = { ". ", " ." };
  private static int index = 0;

  /**
   * Logger logging pattern
   */
  static void log(int level, String tag, String msg, boolean customTag) {
    tag = getFinalTag(tag, customTag);
    java.util.logging.Logger logger =
        java.util.logging.Logger.getLogger(customTag ? tag : tag);
    switch (level) {
      // 4 is the info level, everything else is logged as a warning
      case 4:
        logger.log(java.util.logging.Level.INFO, msg);
        break;
      default:
        logger.log(java.util.logging.Level.WARNING, msg);
        break;
    }
  }

  /**
   * prefix background
   */
  private static String getFinalTag(String tag, boolean customTag) {
    if (customTag) {
      // The prefix alternates. The first custom tag gets " .", the next ". ", and so on.
      index ^= 1; // flip flag [0 1]
      return prefix[index] + tag;
    }
    return tag;
  }
}
