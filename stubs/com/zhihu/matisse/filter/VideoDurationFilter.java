// Stand-in for Matisse (com.zhihu.matisse), the media picker no registry serves: refuses videos longer than a limit.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public class VideoDurationFilter extends Filter {
    private final long mMaxDurationMs;
    private final String mTips;

    public VideoDurationFilter(long maxDurationMs, String tips) {
        mMaxDurationMs = maxDurationMs;
        mTips = tips;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofVideo();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item) || mMaxDurationMs <= 0 || item.duration <= mMaxDurationMs) return null;
        return new IncapableCause(mTips);
    }
}
