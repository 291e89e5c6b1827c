/*
 * Shows poster-type options from ForwardTasteVO items, filling each row with a title, a
 * description and a check image that marks the default option. Clicks on the poster_type_cl
 * container are registered as child clicks of the base adapter.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovio.ui.model.ForwardTasteVO;

import java.util.ArrayList;
import java.util.List;

public class PosterTypeChangeAdapter extends BaseQuickAdapter<ForwardTasteVO, BaseViewHolder> {

    public PosterTypeChangeAdapter(Context mContext) {
        // Starts with an empty mutable list. mContext is assigned only after the delegated
        // constructor has finished.
        this(R.layout.item_poster_type_change_layout, new ArrayList<>());
        this.mContext = mContext;
    }

    public PosterTypeChangeAdapter(int layoutResId, @Nullable List<ForwardTasteVO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardTasteVO item) {
        helper.addOnClickListener(R.id.poster_type_cl);
        helper.setText(R.id.item_name, item.getTitle());
        helper.setText(R.id.item_desc, item.getDesc());
        ImageView choose = helper.getView(R.id.item_choose);
        // isDefault alone picks the marker: true shows the right drawable, and false shows
        // round_no_choose.
        choose.setImageResource(item.isDefault() ? R.drawable.right : R.drawable.round_no_choose);

    }
}
