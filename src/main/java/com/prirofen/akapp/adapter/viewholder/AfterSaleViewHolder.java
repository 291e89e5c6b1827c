/*
 * Binds one after-sale item to its action text; the owning adapter can wire clicks through the
 * public actionView.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AfterSaleItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/** A row of the after-sale list: its action, which a cancelled after-sale no longer offers. */
public class AfterSaleViewHolder extends BaseViewHolder<AfterSaleItem> {

    public TextView actionView;

    public AfterSaleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_after_sale);
        actionView = $(R.id.after_sale_action);
    }

    @Override
    public void setData(AfterSaleItem item) {
        // An item counts as cancelled only when its status equals the index of
        // ASaleStatusHasCancel; it then shows a disabled label in place of the cancel action.
        boolean cancelled = item.getChulizhuangtai() == AfterSaleItem.eASaleStatus.ASaleStatusHasCancel.getIndex();
        actionView.setText(cancelled ? "已取消" : "取消售后");
        actionView.setEnabled(!cancelled);
    }
}
