/*
 * Binds CartProduct rows to OrderProdViewHolder, which it builds with the sourceId and type given
 * at construction. Each row button is wired either to a numbered event for a single listener or to
 * copying a field of the product. send forwards the event, product and position to the listener.
 * copy puts the text on the clipboard and shows a success toast.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.viewholder.OrderProdViewHolder;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.utils.ToastUtils;

/**
 * The order product rows of the order search and the merchant bill screens (OrderProdViewHolder).
 * Each row button reports an event id to the listener: 5 change size, 6 delayed delivery,
 * 9 remark, 13 buy again, 14 contact service, 15 cancel, 60 open the order; the status button
 * reports its tag (11 apply for after-sale, 30 and 40 open the detail), and 12 for tag 0 (after-sale
 * progress).
 */
public class OrderProductAdapter extends RecyclerArrayAdapter<CartProduct> {

    /**
     * Passed unchanged to every OrderProdViewHolder; this adapter does not read sourceId or type
     * itself.
     */
    private final long sourceId;
    private final String type;
    private OnItemEventListener onItemEventListener;

    public OrderProductAdapter(Context context, long sourceId, String type) {
        super(context);
        this.sourceId = sourceId;
        this.type = type;
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderProdViewHolder(parent, sourceId, type);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // Listeners are set again on every bind, replacing those of the holder's previous product,
        // because holders are reused across positions.
        super.OnBindViewHolder(holder, position);
        final CartProduct product = getItem(position);
        OrderProdViewHolder h = (OrderProdViewHolder) holder;
        h.changeSize.setOnClickListener(v -> send(5, product, position));
        h.tvBtnDelayDelivery.setOnClickListener(v -> send(6, product, position));
        h.remarkConstraintLayout.setOnClickListener(v -> send(9, product, position));
        h.tv_want_buy.setOnClickListener(v -> send(13, product, position));
        h.tv_contact_cs.setOnClickListener(v -> send(14, product, position));
        h.cancelButton.setOnClickListener(v -> send(15, product, position));
        h.itemOorderInfo.setOnClickListener(v -> send(60, product, position));
        h.productButton.setOnClickListener(v -> {
            // The tag is read at click time; a missing or non-Integer tag counts as 0. For
            // example, tag 30 sends 30, and no tag sends 12.
            int tag = v.getTag() instanceof Integer ? (Integer) v.getTag() : 0;
            send(tag == 0 ? 12 : tag, product, position);
        });
        // The three copy buttons do not go through the listener; they act here.
        h.orderNumberCopy.setOnClickListener(v -> copy(product.getOrderid()));
        h.copy_btn.setOnClickListener(v -> copy(product.getExtrainfo()));
        h.buyer_nickname_copy.setOnClickListener(v -> copy(product.getBuyerNick()));
    }

    /**
     * Nothing happens if no listener is set.
     */
    private void send(int eventId, CartProduct product, int position) {
        if (onItemEventListener != null) {
            onItemEventListener.onItemEvent(eventId, product, position);
        }
    }

    private void copy(String text) {
        ClipboardUtils.get().setPrimaryClip(text);
        ToastUtils.getInstance().showShort(R.string.copy_success, ToastUtils.IMG_RIGHT);
    }

    /**
     * One callback for all row events; eventId is one of the ids the buttons send, or the status
     * button's tag.
     */
    public interface OnItemEventListener {
        void onItemEvent(int eventId, CartProduct product, int position);
    }
}
