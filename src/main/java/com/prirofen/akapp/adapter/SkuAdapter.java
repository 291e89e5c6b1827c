/*
 * Lays out a product's SKU options as buttons in a grid, and a tap toggles the tapped option while
 * clearing every other selection. Each bind restyles the button from its SKU. Sold-out options are
 * disabled and greyed, the selected one gets a red outline and red text, and the rest use a white
 * background with the default color. After a tap updates the flags, the optional item listener
 * receives the tapped SKU and its position.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ProductSKU;

import java.util.List;

public class SkuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProductSKU> skus;
    private Context context;
    /**
     * Read once from resources at construction and reused for every unselected, in-stock option.
     */
    private int defaultTextColor;
    private onItemClickListener itemClickListener;

    public SkuAdapter(List<ProductSKU> skuList,Context context) {
        inflater = LayoutInflater.from(context);
        this.skus = skuList;
        this.context = context;
        defaultTextColor=context.getResources().getColor(R.color.color_111111);
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Marks only the given SKU selected without clearing others, then redraws. A position outside
     * the list throws from the list lookup.
     */
    public void selectSku(int skuPos){
        skus.get(skuPos).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return skus.size();
    }

    @Override
    public Object getItem(int position) {
        return skus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkuViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sku_gridview_item, null);
            holder = new SkuViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(SkuViewHolder)convertView.getTag();
        }
        final ProductSKU item = skus.get(position);
        holder.bind(item);
        holder.skuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选事件,与选择的sku做比较,如果是同一个,单击就化为未选中,如果是另一个,需要把其他已经选中的取消
                for(final ProductSKU sku :skus){
                    if(sku.isSelected() && sku.getId().equals(item.getId())){

                    }else{ //把所有已经选中的设置为未选中
                        sku.setSelected(false);//把所有不是当前选中的都设置成false
                    }
                }
                boolean MSelected = item.isSelected();
                item.setSelected(!MSelected);//选择的和单击的一样,就将单击的设置成false,如果不一样,就是将所有其他的取消
                // The listener runs after the flags change, so it sees the tapped item's new
                // selection state.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(item,position);
                }

            }
        });


        return convertView;
    }


    public interface onItemClickListener {
        void onItemClick(ProductSKU sku,int position);
    }


    public class SkuViewHolder {
        public Button skuText;
        public LinearLayout skuLayout;

        /**
         * The layout is inflated without a parent, so its root is given list layout params sized
         * to its content here.
         */
        public SkuViewHolder(View item) {
            skuText = (Button) item.findViewById(R.id.skuText);
            skuLayout = (LinearLayout) item.findViewById(R.id.skuLayout);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            skuLayout.setLayoutParams(params);
        }

        public void bind(ProductSKU item) {
            skuText.setText(item.getChima());
            skuText.setEnabled(!item.isSkuSoldOut());
            // Sold-out options are disabled on both the layout and the button so they cannot be
            // tapped, and they take the grey background and disabled text color.
            if (!item.isSkuSoldOut()) {
                skuLayout.setEnabled(true);
                skuText.setEnabled(true);

                if (item.isSelected()) {
                    skuLayout.setBackgroundResource(R.drawable.shape_oval_red_line);
                    skuText.setTextColor(context.getResources().getColor(R.color.color_ff3037));
                } else {
                    skuLayout.setBackgroundResource(R.drawable.shape_oval_white_bg);
                    skuText.setTextColor(defaultTextColor);
                }
            } else {
                skuLayout.setEnabled(false);
                skuText.setEnabled(false);
                skuText.setTextColor(context.getResources().getColor(R.color.text_disabled));
                skuLayout.setBackgroundResource(R.drawable.shape_oval_sku_gray_bg);
            }
        }
    }
}
