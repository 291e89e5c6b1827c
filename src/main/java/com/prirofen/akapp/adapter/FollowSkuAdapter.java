/*
 * Backs a grid of size buttons, one per ProductSKU in the list passed to the constructor. Each
 * cell shows the item's getChima() text, with a selected or a normal background. Tapping a button
 * flips that item's selected flag in the shared list, then passes the item and its position to the
 * click callback when one is set. The click handler does not restyle the cell itself; the new look
 * appears only when getView binds that cell again. Cells are reused through a SkuViewHolder kept
 * as the view's tag.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ProductSKU;

import java.util.List;

public class FollowSkuAdapter extends android.widget.BaseAdapter  {
    private LayoutInflater mInflater;
    private onItemClickListener itemClickListener;
    private List<ProductSKU> list;
    private int textColor;

    public FollowSkuAdapter(List<ProductSKU> list, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        // The colour is resolved once here and used as the text colour of every unselected cell.
        this.textColor = context.getResources().getColor(R.color.color_111111);
    }

    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return this.list.size();
    }

    public Object getItem(int i) {
        return this.list.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        SkuViewHolder vh;
        if (view == null) {
            view = this.mInflater.inflate(R.layout.sku_gridview_item, (ViewGroup)null);
            vh = new SkuViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (SkuViewHolder)view.getTag();
        }

        // Final copies let the listener capture this bind's item. The listener is replaced on
        // every bind, so a recycled view always acts on its current item.
        final ProductSKU sku = this.list.get(i);
        final int position = i;
        vh.setProductSku(sku);
        vh.skuTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only this item is toggled and the others keep their state, so several sizes can
                // be selected at once.
                boolean selected = sku.isSelected();
                sku.setSelected(!selected);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(sku, position);
                }

            }
        });
        return view;
    }

    public class SkuViewHolder {
        public Button skuTextView;
        public LinearLayout layout;

        public SkuViewHolder(View v) {
            this.skuTextView = (Button)v.findViewById(R.id.skuText);
            this.layout = (LinearLayout)v.findViewById(R.id.skuLayout);
            // WRAP_CONTENT in both directions lets each grid cell size itself to its button text.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.layout.setLayoutParams(params);
        }

        public void setProductSku(ProductSKU sku) {
            this.skuTextView.setText(sku.getChima());
            this.layout.setEnabled(true);
            this.skuTextView.setEnabled(true);
            // A selected item gets the selected background and white text; any other item gets the
            // normal background and textColor.
            if (sku.isSelected()) {
                this.layout.setBackgroundResource(R.drawable.sku_item_bg_selected);
                this.skuTextView.setTextColor(Color.WHITE);
            } else {
                this.layout.setBackgroundResource(R.drawable.sku_item_bg_normal);
                this.skuTextView.setTextColor(FollowSkuAdapter.this.textColor);
            }
        }
    }

    public interface onItemClickListener {
        void onItemClick(ProductSKU sku, int position);
    }


}
