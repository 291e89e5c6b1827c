/*
 * Marker annotation with default class retention and no target limit.
 */
package com.prirofen.lib.hybrid.net;

public @interface EJsNetMethod {
}
