/*
 * Fills each row of myinfo_tool_item from a MyInfoToolBean.Tool, putting menuName into the name
 * text and loading item.icon into the icon image through MXImageLoader.
 */
package com.prirofen.akapp.fragment;

import android.widget.ImageView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.MyInfoToolBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;

public class MyInfoToolAdapter extends BaseQuickAdapter<MyInfoToolBean.Tool, BaseViewHolder> {
    public MyInfoToolAdapter() {
        super(R.layout.myinfo_tool_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfoToolBean.Tool item) {
        helper.setText(R.id.myinfo_tool_name, item.menuName);
        // The loader is started with the same icon view it fills, and convert runs on every bind,
        // so a reused row loads the icon of its new item.
        MXImageLoader.with(helper.getView(R.id.myinfo_tool_icon))
            .load(item.icon)
            .into((ImageView) helper.getView(R.id.myinfo_tool_icon));
    }
}
