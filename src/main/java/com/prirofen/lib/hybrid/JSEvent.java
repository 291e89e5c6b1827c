/*
 * Holder of bridge event fields, each starting as an empty string rather than null.
 */
package com.prirofen.lib.hybrid;

public class JSEvent {
    public String type = "";
    public String data = "";
    public String callback="";
    public String id = "";
    public String eventName = "";
    public String arg = "";
}
