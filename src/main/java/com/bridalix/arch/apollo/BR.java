/*
 * Empty class in the apollo package; it declares no members.
 */
package com.bridalix.arch.apollo;

public class BR {
}
