/*
 * A text button that cycles through a list of playback rates on each click, updating its label and
 * passing the new rate to an UpdateRateListener. initData appends the rates; the click handler
 * advances an index that wraps at the list size, and getCurrentRate reads the same index.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.replay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.normenia.android.business.xiangdian_live.R;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.util.ArrayList;

public class PlayRateButton extends AppCompatTextView {
    private UpdateRateListener updateRateListener;

    private int count = 0;
    private final ArrayList<Float> rateArr = new ArrayList<>();

    /**
     * The index advances before use. With rates [1.0, 1.5, 2.0], successive clicks give 1.5, 2.0,
     * 1.0, 1.5; with no rates, clicks do nothing.
     */
    private final OnClickListener clickListener = v -> {
        if (rateArr.isEmpty()) {
            return;
        }

        count += 1;
        count %= rateArr.size();
        setText(Ctx.get().getResources().getString(R.string.live_replay_rate_btn_x, rateArr.get(count)));

        if (updateRateListener != null) {
            updateRateListener.onRateUpdated(rateArr.get(count));
        }
    };

    public PlayRateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayRateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(clickListener);
    }

    public void setUpdateRateListener(UpdateRateListener updateRateListener) {
        this.updateRateListener = updateRateListener;
    }

    public interface UpdateRateListener {
        void onRateUpdated(float newRate);
    }

    /**
     * Appends to any existing entries rather than replacing them; an empty list is ignored.
     */
    public void initData(ArrayList<Float> rates) {
        if (AkCollectionUtils.isEmpty(rates)) {
            return;
        }

        rateArr.addAll(rates);
    }

    /**
     * Returns 1 until rates are loaded.
     */
    public float getCurrentRate() {
        if(rateArr.isEmpty()) {
            return 1;
        }

        return rateArr.get(count);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Any listener other than the internal one is dropped, so cycling cannot be replaced;
        // callers react to changes through setUpdateRateListener.
        if (l != clickListener) {
            return;
        }

        super.setOnClickListener(l);
    }
}
