package com.welrerio.im.core.protocol;

/**
 * The server's rejection of a submitted packet: the JSON of an ack's extMsg field.
 */
public class ExtMsg {
    public int code;
    public String description;
}
