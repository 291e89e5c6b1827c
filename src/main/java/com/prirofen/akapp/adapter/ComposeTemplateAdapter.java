/*
 * Lists message templates as checkboxes whose checked state follows each template's default flag.
 * Taps on the checkbox and on the keep-images control are passed to the adapter's child-click
 * listener. The keep-images control appears only on default templates whose key is not 240.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovio.ui.model.ForwardMasterplateVO;

import java.util.ArrayList;
import java.util.List;

public class ComposeTemplateAdapter extends BaseQuickAdapter<ForwardMasterplateVO, BaseViewHolder> {

    public ComposeTemplateAdapter(Context context) {
        // The context argument is not stored; only the layout and an empty list are passed on.
        this(R.layout.item_compose_template_layout, new ArrayList<ForwardMasterplateVO>());
    }

    public ComposeTemplateAdapter(int layoutResId, @Nullable List<ForwardMasterplateVO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardMasterplateVO item) {
        helper.addOnClickListener(R.id.template_checkbox);
        helper.addOnClickListener(R.id.keep_images);
        CheckBox checkBox = helper.getView(R.id.template_checkbox);
        checkBox.setText(item.getMasterplateDetailName());
        checkBox.setChecked(item.isDefault());
        // setGone shows the view only when both conditions hold, so a template that is not default
        // never shows keep-images.
        helper.setGone(R.id.keep_images, item.getMasterplateKey() != 240 && item.isDefault());
    }
}
