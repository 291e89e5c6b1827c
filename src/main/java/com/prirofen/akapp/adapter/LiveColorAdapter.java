/*
 * Shows a list of colour choices, each with its colour name and picture, and allows only one
 * selection at a time. ProductColorSKU items from the shared list are bound through
 * SkuColorViewHolder. Sold-out items are disabled and greyed out; the rest look selected or normal
 * depending on their flag. A tap first clears every other selection, then flips the tapped item
 * and reports it to the click callback when one is set.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ProductColorSKU;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class LiveColorAdapter extends android.widget.BaseAdapter {
    Context mContext;
    List<ProductColorSKU> mList;
    private int textColor;
    private LiveColorAdapter.onItemClickListener itemClickListener;

    public LiveColorAdapter(List<ProductColorSKU> list, Context context) {
        this.mContext = context;
        this.mList = list;
        // Resolved once here; used as the text colour of unselected colours that are still on
        // sale.
        this.textColor = context.getResources().getColor(R.color.color_111111);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LiveColorAdapter.SkuColorViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_live_color, null);
            vh = new LiveColorAdapter.SkuColorViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (LiveColorAdapter.SkuColorViewHolder) view.getTag();
        }

        final ProductColorSKU sku = mList.get(i);
        final int position = i;
        vh.setProductSku(sku);
        // The listener is on the layout, which setProductSku disables for sold-out items, so those
        // items don't react to taps.
        vh.layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Every item is cleared except a selected one with the same skcId as the tapped
                // item. The following toggle then either selects the tapped item alone or
                // deselects it. Example: A is selected and B is tapped, so A is cleared and B
                // becomes selected; tapping B again leaves B untouched in the loop and the toggle
                // clears it. skcId must be non-null on selected items, because equals is called on
                // it.
                for (ProductColorSKU sku1 : mList) {
                    if (sku1.isSelected() && sku1.getSkcId().equals(sku.getSkcId())) {

                    } else {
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

    public class SkuColorViewHolder {
        public TextView skuTextView;
        public LinearLayout layout;
        public RoundedImageView roundedImageView;

        public SkuColorViewHolder(View v) {
            this.skuTextView = (TextView) v.findViewById(R.id.skuColorText);
            this.layout = (LinearLayout) v.findViewById(R.id.skuLayout);
            this.roundedImageView = v.findViewById(R.id.color_iv);

            // The cell fills the grid column's width and wraps its content height.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.layout.setLayoutParams(params);
        }

        public void setProductSku(ProductColorSKU sku) {
            this.skuTextView.setText(sku.getColor());
            skuTextView.setEnabled(!sku.getSellOut());
            // The picture is loaded at the width set in the image view's layout params.
            GlideExt.loadInto(mContext, sku.getPic(), roundedImageView, roundedImageView.getLayoutParams().width);
            // Sold-out wins over selection: a sold-out item always gets the grey background and
            // disabled text, whatever its selected flag.
            if (!sku.getSellOut()) {
                this.layout.setEnabled(true);
                this.skuTextView.setEnabled(true);
                // A selected colour gets a red outline and red text; an unselected one gets a
                // light background and textColor.
                if (sku.isSelected()) {
                    this.layout.setBackgroundResource(R.drawable.shape_oval_red_line);
                    this.skuTextView.setTextColor(mContext.getResources().getColor(R.color.color_ff3037));
                } else {
                    this.layout.setBackgroundResource(R.drawable.shape_oval_live_sku_f5f5f5_bg);
                    this.skuTextView.setTextColor(LiveColorAdapter.this.textColor);
                }
            } else {
                this.layout.setEnabled(false);
                this.skuTextView.setEnabled(false);
                this.skuTextView.setTextColor(mContext.getResources().getColor(R.color.text_disabled));
                this.layout.setBackgroundResource(R.drawable.shape_oval_sku_gray_bg);
            }
        }
    }

    public interface onItemClickListener {
        void onItemClick(ProductColorSKU sku, int position);
    }


}
