/*
 * Contract taking a tag with any number of values to log, plus a boolean isEnabled query.
 */
package com.fenvadex.network;

public interface ITheia {
    void log(String tag, Object... objects);
    boolean isEnabled();
}
