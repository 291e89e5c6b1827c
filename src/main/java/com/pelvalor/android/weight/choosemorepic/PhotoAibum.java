package com.pelvalor.android.weight.choosemorepic;

/**
 * A photo album as the picker lists it; albums sort by their photo count.
 */
public class PhotoAibum {
    private int count;

    public int getCount() {
        return count;
    }
}
