/*
 * Empty class in the net package; it declares no members.
 */
package com.bridalix.android.library.net;

public class BR {
}
