/*
 * Holds integer content-type codes as interface constants.
 */
package com.welrerio.im.live.core;

public interface LiveContentType {

    //alt
    int TYPE_ALT = 6;

    //alt_all
    int TYPE_ALT_ALL = 7;
}
