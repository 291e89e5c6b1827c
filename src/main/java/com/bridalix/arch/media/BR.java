/*
 * Empty class in this package with no fields or methods.
 */
package com.bridalix.arch.media;

public class BR {
}
