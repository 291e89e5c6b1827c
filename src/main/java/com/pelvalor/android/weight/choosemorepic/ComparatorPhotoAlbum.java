/*
 * Orders photo albums by their count, with the largest first.
 */
package com.pelvalor.android.weight.choosemorepic;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ComparatorPhotoAlbum implements Comparator<Object> {

    Collator collator = Collator.getInstance(Locale.US);

    @Override
    public int compare(Object object1, Object object2) {

        PhotoAibum a1 = (PhotoAibum) object1;
        PhotoAibum a2 = (PhotoAibum) object2;
        // For counts 5 and 12, c2 - c1 gives 12 - 5 = 7, which is positive, so the album with 12
        // sorts before the one with 5.
        Integer c1 = Integer.valueOf(a1.getCount());
        Integer c2 = Integer.valueOf(a2.getCount());

        // 按照数量降序排列
        return (c2 - c1);
    }
}
