/*
 * Holds a start and an end offset, ordered by LinkSpecComparator.
 */
package com.pelvalor.android.weight.link;

class LinkSpec {
    int start;
    int end;
}
