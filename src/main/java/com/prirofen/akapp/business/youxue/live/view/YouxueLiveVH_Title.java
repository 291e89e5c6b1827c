/*
 * Title row: binds the item's title string into the layout; it sets no click handling.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.prirofen.akapp.business.youxue.live.model.YouxueLiveItemEntity;
import com.prirofen.akapp.databinding.YxItemYouxueLiveTitleBinding;
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;

public class YouxueLiveVH_Title extends SimpleBindingViewHolder<YxItemYouxueLiveTitleBinding> {

    public YouxueLiveVH_Title(Activity activity, int layoutId, ViewGroup parent) {
        super(activity, layoutId, parent);
    }

    @Override
    public void bindData(int position, Object data) {
        binding.setTitle(((YouxueLiveItemEntity)data).title);
    }
}
