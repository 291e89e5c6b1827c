/*
 * Holder for one album: its name, a count kept as text, an int cover id, and a list of photos that
 * grows only through addBit.
 */
package com.welrerio.im.ui.chat.media.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo album of the device: its name, photo count, cover image id and photos.
 */
public class PhotoAibum {
    private String name;
    private String count;
    private int bitmap;
    /**
     * Created empty with the album and never replaced. getBitList returns this same list, so
     * changes a caller makes to it show up here.
     */
    private final List<PhotoItem> bitList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public List<PhotoItem> getBitList() {
        return bitList;
    }

    public void addBit(PhotoItem photoItem) {
        bitList.add(photoItem);
    }
}
