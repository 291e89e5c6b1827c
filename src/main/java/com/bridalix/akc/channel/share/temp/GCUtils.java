/*
 * Declares an empty class with no fields or methods.
 */
package com.bridalix.akc.channel.share.temp;

public class GCUtils {

}
