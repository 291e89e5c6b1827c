/*
 * Shows cart products in a RecyclerView with sticky brand headers. getHeaderId groups consecutive
 * rows by the product's brand hash, and the sticky-header library builds and binds one ItemHolder
 * for each group. Row taps are reported to OnItemEventListener as integer codes along with the
 * product and its position. The edit-mode flag only changes how rows are bound after it is set.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.adapter.viewholder.CartViewHolder;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class CartProductAdapter extends RecyclerArrayAdapter<CartProduct> implements StickyRecyclerHeadersAdapter {

    /**
     * Read only while binding, so rows already on screen keep their state until they are bound
     * again.
     */
    private boolean editMode = false;
    public CartProductAdapter(Context context) {
        super(context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Header row showing the brand name, a select-all icon and an optional full-return label.
     */
    public class ItemHolder extends BaseViewHolder {
        TextView pinpaiText;
        TextView pinpaiRewardText;
        ImageView image;

        public ItemHolder(ViewGroup parent) {
            super(parent, R.layout.layout_cart_section_item);
            this.pinpaiText = (TextView) itemView.findViewById(R.id.pinpai_tv);
            this.pinpaiRewardText = (TextView) itemView.findViewById(R.id.pinpai_reward_tv);
            this.image = (ImageView) itemView.findViewById(R.id.image);
        }

        public void bind(CartProduct item) {
            pinpaiText.setText(item.getPinpai());
            // The check image shows when every product of the brand is selected, and the empty
            // circle otherwise.
            image.setImageResource(item.isAllSelected() ? R.drawable.right : R.drawable.circle);
            // (1 单品牌满返) (2 跨品牌满返)
            if (item.getSalesFlag()==1){
                pinpaiRewardText.setVisibility(View.VISIBLE);
                pinpaiRewardText.setText("单品牌满返");
            } else if (item.getSalesFlag()==2){
                pinpaiRewardText.setVisibility(View.VISIBLE);
                pinpaiRewardText.setText("跨品牌满返");
            } else {
                // Any sales flag other than 1 or 2 hides the label entirely.
                pinpaiRewardText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new ItemHolder(parent);
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ItemHolder holder = (ItemHolder) viewholder;
        // The header is bound from the product at the given position, and all products in its
        // group share one brand hash.
        CartProduct item = getItem(position);

        holder.bind(item);

    }

    @Override
    public long getHeaderId(int position) {
        // Positions at or past the size of getAllData() get -1; a product whose hash is also -1 would join
        // that group.
        if (getAllData().size()<=position){
            return -1;
        }else {
            CartProduct item = getItem(position);
            return item.getPinpaiHash();
        }
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binds the product data before the listeners below are attached.
        super.OnBindViewHolder(holder, position);
        final CartProduct product = getItem(position);
        final CartViewHolder cartProductHolder = (CartViewHolder) holder;
        // The codes are 10 for delete, 11 for remark, 12 for a tap on the whole row and 13 for buy
        // again. Each passes the position from bind time.
        cartProductHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(10, product, position);
                }
            }
        });

        cartProductHolder.remarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(11, product, position);
                }
            }
        });

        cartProductHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(12, product, position);
                }
            }
        });

        cartProductHolder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(cartProductHolder.productImage.getMeasuredWidth(), cartProductHolder.productImage.getMeasuredHeight());
                List<String> urls = new ArrayList<>();
                urls.add(product.getImageUrl());

                ImagePagerActivity.startImagePagerActivity(getContext(), urls, 0, imageSize);
            }
        });
        cartProductHolder.rePurchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The buy-again tracking event is sent only when a listener is set, and after
                    // the listener call, so a tracking failure cannot stop the action.
                    listener.onItemAction(13, product, position);
                    //埋点板块
                    try {
                        ResourceClickEvent mark = new ResourceClickEvent(getContext());
                        mark.setResourceName("商品列表");
                        mark.setBtnName("重新购买");
                        mark.setProductId(product.getProductid());
                        YiGuanMarksUtil.resourceMark(getContext(), mark);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });

        // The edit-state display is applied only when edit mode is on.
        if (editMode) {
            cartProductHolder.showEditState(product, cartProductHolder.itemView);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartViewHolder(parent);
    }

    private OnItemEventListener listener;

    public void setListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * The only channel for row taps; code, product and bind-time position are enough to act on a
     * row.
     */
    public interface OnItemEventListener {
        void onItemAction(int type, CartProduct cart, int position);
    }
}
