/*
 * Picture item for the forward adapter. getItemType maps type 1 to 1, type 2 to 2, and any other
 * value to 3, within the adapter's ItemType values.
 */
package com.prirofen.akapp.business.youxue.forward.model.entity;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.prirofen.akapp.business.youxue.forward.view.MTPicItemAdapter;

@Keep
public class MTForwardItemEntity {
    public String picUrl;
    public boolean selected;
    public int type;

    public Bitmap posterBitmap;

    @MTPicItemAdapter.ItemType
    public int getItemType() {
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        }
        return 3;

    }
}
