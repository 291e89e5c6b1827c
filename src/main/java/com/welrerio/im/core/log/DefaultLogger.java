/*
 * Maps the ILogger tag/message calls onto a java.util.logging Logger named "akcim-core", joining
 * tag and message with two spaces and passing any Throwable along. v logs at FINEST, d and i at
 * INFO, w at WARNING and e at SEVERE.
 */
package com.welrerio.im.core.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultLogger implements ILogger {

    private static Level DEBUG = Level.FINE;
    private static Level DEFAULT = Level.FINER;
    private static Level VERBOSE = Level.FINEST;

    private Logger logger;
    private DefaultLogger() {
        this.logger = Logger.getLogger("akcim-core");
    }
    public static ILogger get() {
        // Each call builds a new wrapper, but Logger.getLogger returns the one logger registered
        // under that name, so every wrapper writes to the same logger.
        return new DefaultLogger();
    }

    @Override
    public void v(String tag, String msg) {
        // Under the default java.util.logging setup, whose threshold is INFO, these FINEST records
        // are discarded unless the level is lowered.
        logger.log(VERBOSE, tag + "  " + msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        logger.log(VERBOSE, tag + "  " + msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
        logger.log(Level.INFO, tag + "  " + msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        logger.log(Level.INFO, tag + "  " + msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        logger.log(Level.INFO, tag + "  " + msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        logger.log(Level.INFO, tag + "  " + msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        logger.log(Level.WARNING, tag + "  " + msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        logger.log(Level.WARNING, tag + "  " + msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        logger.log(Level.SEVERE, tag + "  " + msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        logger.log(Level.SEVERE, tag + "  " + msg, tr);
    }
}
