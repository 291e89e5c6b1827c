/*
 * Binds each AppMarketItem to one row of an app-market list. The title is cut to four characters
 * plus an ellipsis, the corner-mark view is shown only when there is mark text, and the logo is
 * loaded from its URL with a placeholder.
 */
package com.prirofen.akapp.fragment;

import android.widget.ImageView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.AppMarketItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

public class AppMarketAdapter extends BaseQuickAdapter<AppMarketItem, BaseViewHolder> {

    public AppMarketAdapter(){
        super(R.layout.app_market_layout_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, AppMarketItem item) {
        String name;
        name = item.getTitle();
        // Example: a seven-character title such as "Weather" becomes "Weat...". Titles of four or
        // fewer characters, and empty titles, are shown unchanged.
        if (!StringUtils.isEmpty(item.getTitle()) && item.getTitle().length() > 4){
            name = item.getTitle().substring(0, 4) + "...";
        }
        helper.setText(R.id.tv_app_title, name);
        if (StringUtils.isEmpty(item.getCornerMark())){
            // The second argument of setGone is visibility, so false hides the mark view and true
            // shows it.
            helper.setGone(R.id.app_tv_mark, false);
        }else {
            helper.setGone(R.id.app_tv_mark, true);
            helper.setText(R.id.app_tv_mark, item.getCornerMark());
        }
        MXImageLoader.with(helper.getView(R.id.iv_app_logo))
                .loadUrl(item.getLogo())
                .placeholder(R.drawable.app_mark_default)
                .centerCrop()
                .intoView((ImageView) helper.getView(R.id.iv_app_logo));
    }
}
