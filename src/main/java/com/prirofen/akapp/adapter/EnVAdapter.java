/*
 * Lists EnVInfo entries as selectable text items. Each item shows its name and is marked selected
 * when the entry is, and taps on the text view go to the base adapter's item-child click listener.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.welrerio.common.entity.EnVInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnVAdapter extends BaseQuickAdapter<EnVInfo, BaseViewHolder> {
    public EnVAdapter(Context context) {
        // Starts with an empty list and the item_env_layout row.
        this(R.layout.item_env_layout, new ArrayList<EnVInfo>());
    }

    public EnVAdapter(int layoutResId, @Nullable List<EnVInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnVInfo item) {
        // Registers env_tv so that taps on it reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.env_tv);
        TextView envTv = helper.getView(R.id.env_tv);

        // Selection is set on every bind, so a recycled view never keeps the previous item's
        // state.
        envTv.setSelected(item.isSelect());
        envTv.setText(item.getCn_name());
    }

}
