/*
 * Orders spans by ascending start; for equal starts the longer span comes first, so (2,9) sorts
 * before (2,5).
 */
package com.pelvalor.android.weight.link;

import java.util.Comparator;

class LinkSpecComparator implements Comparator<LinkSpec> {
    public final int compare(LinkSpec a, LinkSpec b) {
        int a_start = a.start;
        int b_start = b.start;

        if (a_start < b_start) {
            return -1;
        }

        if (a_start > b_start) {
            return 1;
        }

        int a_end = a.end;
        int b_end = b.end;

        // The end comparison is reversed on purpose: a larger end returns -1 and so sorts earlier.
        if (a_end < b_end) {
            return 1;
        }

        if (a_end > b_end) {
            return -1;
        }

        return 0;
    }

    public final boolean equals(Object o) {
        return false;
    }
}
