/*
 * Banner that plays chat messages of type 11 one at a time, each for five seconds. addInfo queues
 * a message and starts playback if nothing is showing. showInfo pops the oldest message, binds its
 * body into a fresh item view, and reposts itself after 5000 ms. It hides the banner once the
 * queue is empty. The showing flag records whether that cycle is running, so new arrivals only
 * join the queue.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLiveProductBoughtBinding;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageProductBoughtBody;

import java.util.ArrayList;
import java.util.List;

public class LiveProductBoughtInfoView extends FrameLayout {

    private List<LiveChatMessageEntity> infoList = new ArrayList<>();

    public LiveProductBoughtInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addInfo(LiveChatMessageEntity info) {
        // only product-bought messages are shown here
        if (info.type != 11) {
            return;
        }

        infoList.add(info);
        // The cycle is started directly only when idle. While a message is showing, a new one
        // waits for the next scheduled run.
        if (!showing) {
            showNextInfoJob.run();
        }

    }

    private boolean showing;

    private Runnable showNextInfoJob = this::showInfo;

    private void showInfo() {
        removeAllViews();

        // getHandler returns null while the view is detached from a window. In that case the queue
        // is dropped and the banner hidden instead of scheduling.
        Handler handler = getHandler();
        if (null == handler) {
            infoList.clear();
            showing = false;
            setVisibility(GONE);
            return;
        }
        // Clears any pending run, so a direct call cannot leave two cycles scheduled.
        handler.removeCallbacks(showNextInfoJob);

        if (infoList.size() == 0) {
            showing = false;
            setVisibility(GONE);
            return;
        }

        showing = true;
        setVisibility(VISIBLE);

        // The queue is first in, first out. Example: with A, B and C queued, A shows now, B at 5 s
        // and C at 10 s, and the banner hides at 15 s.
        LiveChatMessageEntity info = infoList.remove(0);
        // The cast relies on addInfo admitting only type 11 messages.
        LiveChatMessageProductBoughtBody boughtBody = (LiveChatMessageProductBoughtBody) info.body;

        ItemLiveProductBoughtBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_live_product_bought, null, false);
        binding.setData(boughtBody);

        // Each run removes the previous item view first, so at most one item view is attached at a
        // time.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), layoutParams);

        handler.postDelayed(showNextInfoJob, 5000);

    }
}
