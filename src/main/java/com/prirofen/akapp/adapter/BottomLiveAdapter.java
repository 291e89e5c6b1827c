package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.ColorFilterImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Lists live sessions in a bottom dialog, each with a round brand avatar, brand name, member-level
 * icon and live tags. The session whose id matches the live id selected in the shared
 * ProductManager gets a check mark, and taps are reported through the child-click listener on the
 * brand layout.
 */
public class BottomLiveAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    /**
     * The context passed to BottomDialog.setLiveTags. Only the one-argument constructor sets it.
     */
    private Context context;

    public BottomLiveAdapter(Context context) {
        this(R.layout.item_brand_pop_dialog_indefinite, new ArrayList<LiveInfo>());
        this.context = context;
    }

    public BottomLiveAdapter(int layoutResId, @Nullable List<LiveInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveInfo item) {
        holder.addOnClickListener(R.id.brand_layout);
        // The selected id is read from the singleton on each bind, so the caller must refresh the
        // adapter for the check mark to move after the id changes.
        String liveId = ProductManager.getInstance().getSelectLiveId();
        ImageView headImage = (ColorFilterImageView) holder.getView(R.id.headImage);
        LinearLayout brand_layout = holder.getView(R.id.brand_layout);
        ImageView brand_select = holder.getView(R.id.brand_select);
        ImageView live_qiang = holder.getView(R.id.live_qiang);
        TextView brandNameTv = holder.getView(R.id.brand_name_tv);
        TextView vipNew = holder.getView(R.id.vip_new);
        ImageView vipLevel = holder.getView(R.id.vip_level);
        ImageView vipYugao = holder.getView(R.id.vip_yugao);
        // The comparison ignores case, and an empty selected id marks no row.
        if (!StringUtils.isEmpty(liveId) &&
                liveId.equalsIgnoreCase(item.getLiveid())) {
            brand_select.setVisibility(View.VISIBLE);
        } else {
            brand_select.setVisibility(View.GONE);
        }
        // CircleCrop clips the avatar to a circle.
        MXImageLoader.with(headImage.getContext()).load(item.getPinpaiurl()).transform(new CircleCrop()).into(headImage);
        brandNameTv.setText(item.getPinpaiming());

        // getMemberLevels is parsed with Integer.parseInt, so a null or non-numeric level throws
        // NumberFormatException during bind.
        BottomDialog.setMemberLevel(vipLevel, Integer.parseInt(item.getMemberLevels()));
        BottomDialog.setLiveTags(context, vipNew, vipYugao, live_qiang, item, true);

    }
}
