/*
 * Binds one LiveInfo into the item_choose_live_info row: the brand logo loaded through
 * MXImageLoader, the brand name, and a begin - end line. Whether that line shows is fixed per
 * holder by the isShowTime passed at construction.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/** One live sale of a live chooser: its brand logo and name, and its period when asked to. */
public class ChooseLiveInfoViewHolder extends BaseViewHolder<LiveInfo> {

    private final ImageView liveImage;
    private final TextView nameText;
    private final TextView timeText;
    private final boolean isShowTime;

    public ChooseLiveInfoViewHolder(ViewGroup parent, boolean isShowTime) {
        super(parent, R.layout.item_choose_live_info);
        this.isShowTime = isShowTime;
        liveImage = $(R.id.live_iv);
        nameText = $(R.id.live_name_text);
        timeText = $(R.id.live_time_text);
    }

    @Override
    public void setData(LiveInfo liveInfo) {
        // The placeholder colour fills the image until the logo from getPinpaiurl arrives.
        MXImageLoader.get().with(getContext()).load(liveInfo.getPinpaiurl()).cacheAll()
                .placeholder(R.color.color_bg_image).into(liveImage);
        nameText.setText(liveInfo.getPinpaiming());
        timeText.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
        // Begin and end are joined as LiveInfo gives them, with no formatting, and the text is set
        // even while hidden.
        timeText.setText(liveInfo.getBegin() + " - " + liveInfo.getEnd());
    }
}
