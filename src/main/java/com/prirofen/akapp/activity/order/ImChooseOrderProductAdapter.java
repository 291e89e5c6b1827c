/*
 * Feeds CartProduct rows into a RecyclerView through ImChooseOrderProdViewHolder.
 * OnCreateViewHolder builds a holder and copies the current order id into it. OnBindViewHolder
 * lets the base class bind the item, then attaches three click handlers: send, copy extra info,
 * and open the image full size. Send clicks go to the registered OnItemEventListener with type 1,
 * while copy and image clicks are handled here. setAdOrderId must be called before holders are
 * created for them to receive the id.
 */
package com.prirofen.akapp.activity.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImChooseOrderProductAdapter extends RecyclerArrayAdapter<CartProduct> {


    private String adOrderId;
    public int outAfterSale;
    private long sourceId;

    /**
     * Optional; while it is null, send clicks do nothing.
     */
    private OnItemEventListener itemEventListener;
    public ImChooseOrderProductAdapter(Context context, long sourceId) {
        super(context);
        this.sourceId = sourceId;
    }

    public void setAdOrderId(String adOrderId) {
        this.adOrderId = adOrderId;
    }

    public void setItemEventListener(OnItemEventListener  itemEventListener) {
        this.itemEventListener = itemEventListener;
    }
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // The base call binds the item at this position to the holder before the listeners below
        // are attached.
        super.OnBindViewHolder(holder, position);

        // The listeners are replaced on every bind so a reused holder acts on its current product
        // and position, not on the ones from an earlier bind.
        final CartProduct product = getItem(position);
        ImChooseOrderProdViewHolder prodViewHolder = (ImChooseOrderProdViewHolder) holder;
        prodViewHolder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEventListener != null){
                    itemEventListener.onItemEvent(1, product, position);
                }
            }
        });
        prodViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the product's extra info text on the clipboard, then confirms with a toast.
                ClipboardUtils.get().setPrimaryClip(product.getExtrainfo());
                ToastUtils.getInstance().showShort(R.string.copy_success, ToastUtils.IMG_RIGHT);
            }
        });

        prodViewHolder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a pager holding this one image at index 0, passing the thumbnail's
                // measured width and height.
                ImagePagerActivity.ImageSize imageSize =
                        new ImagePagerActivity.ImageSize(prodViewHolder.productImage.getMeasuredWidth(), prodViewHolder.productImage.getMeasuredHeight());
                List<String> images = new ArrayList<>();
                images.add(product.getImageUrl());
                ImagePagerActivity.startImagePagerActivity(getContext(), images, 0,
                        imageSize);

            }
        });

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ImChooseOrderProdViewHolder viewHolder = new ImChooseOrderProdViewHolder(parent, sourceId);
        // The holder captures the id at creation, so it should already be set through setAdOrderId
        // before items are added.
        viewHolder.adOrderId = adOrderId;
        return viewHolder;
    }

    /**
     * Callback for row actions; the type argument tells which action fired.
     */
    public  interface OnItemEventListener {

        /*type==1 为聊天窗口选择订单的商品分享*/
        void onItemEvent(int type, CartProduct product, int position);
    }

}
