/*
 * Row model for the coupon list that wraps a LiveCouponItemEntity with a local expand flag. The
 * diff id is the coupon id, so data must be non-null. The diff content is the JSON of the whole
 * object, so toggling expand counts as a change.
 */
package com.lorranor.business.live.business.view.anchorcoupon;

import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDiff;
import com.bridalix.android.library.kit.util.JSON;
import com.lorranor.live.sdk.business.entity.LiveCouponItemEntity;

public class LiveAnchorCouponItemEntity implements IBaseDiff {
    public boolean expand = false;//是否展开描述
    public LiveCouponItemEntity data;

    @NonNull
    @Override
    public String diffId() {
        return data.couponId;
    }

    @NonNull
    @Override
    public String diffContent() {
        return JSON.toJSONString(this);
    }
}
