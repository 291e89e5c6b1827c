/*
 * Shows size buttons for a live listing and allows only one selection at a time. ProductSKU items
 * from the shared list are bound through SkuViewHolder. Sold-out sizes are disabled and greyed
 * out. A tap clears every other item's selection, flips the tapped item, and reports it to the
 * click callback when one is set.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ProductSKU;

import java.util.List;

public class LiveSkuAdapter extends android.widget.BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private LiveSkuAdapter.onItemClickListener itemClickListener;
    private List<ProductSKU> list;
    private int textColor;

    public LiveSkuAdapter(List<ProductSKU> list, Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        // Resolved once here; used as the text colour of unselected sizes that are still on sale.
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
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        LiveSkuAdapter.SkuViewHolder vh;
        if (view == null) {
            view = this.mInflater.inflate(R.layout.sku_live_gridview_item, (ViewGroup)null);
            vh = new LiveSkuAdapter.SkuViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (LiveSkuAdapter.SkuViewHolder)view.getTag();
        }

        final ProductSKU sku = this.list.get(i);
        final int position = i;
        vh.setProductSku(sku);
        // The listener is on the button, which setProductSku disables for sold-out sizes, so those
        // sizes don't react to taps.
        vh.skuTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Every item is cleared except a selected one whose id equals the tapped item's
                // id. The toggle that follows makes the tap select the size alone, or deselect it
                // if it was already the selection. Selected items need a non-null id, because
                // equals is called on it.
                for(ProductSKU sku1 : list) {
                    if (sku1.isSelected() && sku1.getId().equals(sku.getId())){

                    }else {
                        sku1.setSelected(false);
                    }
                }
                boolean selected = sku.isSelected();
                sku.setSelected(!selected);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(sku, position);
                }
            }
        });
        return view;
    }

    public interface onItemClickListener {
        void onItemClick(ProductSKU sku, int position);
    }

    public class SkuViewHolder {
        public Button skuTextView;
        public LinearLayout layout;

        public SkuViewHolder(View v) {
            this.skuTextView = (Button)v.findViewById(R.id.skuText);
            this.layout = (LinearLayout)v.findViewById(R.id.skuLayout);
            // MATCH_PARENT width makes each button fill its grid column, unlike the wrap-content
            // cells used elsewhere.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.layout.setLayoutParams(params);
        }

        public void setProductSku(ProductSKU sku) {
            this.skuTextView.setText(sku.getChima());
            // Enabled state follows isSkuSoldOut; the branch below then sets the background and
            // the text colour.
            skuTextView.setEnabled(!sku.isSkuSoldOut());
            if (!sku.isSkuSoldOut()) {
                this.layout.setEnabled(true);
                this.skuTextView.setEnabled(true);
                // A selected size gets a red outline and red text; an unselected one gets a light
                // background and textColor.
                if (sku.isSelected()) {
                    this.layout.setBackgroundResource(R.drawable.shape_oval_red_line);
                    this.skuTextView.setTextColor(context.getResources().getColor(R.color.color_ff3037));
                } else {
                    this.layout.setBackgroundResource(R.drawable.shape_oval_live_sku_f5f5f5_bg);
                    this.skuTextView.setTextColor(LiveSkuAdapter.this.textColor);
                }
            } else {
                this.layout.setEnabled(false);
                this.skuTextView.setEnabled(false);
                this.skuTextView.setTextColor(context.getResources().getColor(R.color.text_disabled));
                this.layout.setBackgroundResource(R.drawable.shape_oval_sku_gray_bg);
            }
        }
    }

}
