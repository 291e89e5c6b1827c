/*
 * Shows orders, ad orders, merchant bills and unpaid entries mixed in one RecyclerArrayAdapter.
 * getViewType maps each item's class to a type from 1 to 4, and OnCreateViewHolder builds the
 * matching holder. OnBindViewHolder casts the item and holder back by the same type and wires
 * their clicks to an OnItemEventListener. Every click reports a small event code together with the
 * item and its position. The status set through setStatus decides whether merchant bills show
 * their comment view.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.AdOrderViewHolder;
import com.prirofen.akapp.adapter.viewholder.OrderUnpayViewHolder;
import com.prirofen.akapp.adapter.viewholder.OrderViewHolder;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.MerchBill;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.api.entity.UnpayModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class OrderAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * Receives row clicks. The int code tells which control was hit, and the position is the one
     * captured when the row was bound.
     */
    public interface OnItemEventListener {
        void onOrderEvent(int type, OrderModel model, int position);

        void onAdOrderEvent(int type, AdOrder model, int position);

        void onMerchBillEvent(int type, MerchBill model, int position);

        void onUnpayEvent(int type, UnpayModel model, int position);
    }

    /**
     * Passed to the order, ad-order and bill holders when they are created; unpaid holders are
     * built without it.
     */
    private boolean showCover = true;

    /**
     * Only compared against 4 when binding merchant bills. setStatus rebinds every row so that the
     * comment views follow the new value.
     */
    private int status = 0;

    public OrderAdapter(Context context, boolean showCover) {
        super(context);
        this.showCover = showCover;
    }

    public void setStatus(int status) {
        this.status = status;
        this.notifyDataSetChanged();
    }

    private OnItemEventListener listener;

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        int type = getViewType(position);
        // Orders report code 1 for the left button and 3 for the content area.
        if (type == 1) {
            final OrderModel order = (OrderModel) getItem(position);

            OrderViewHolder viewHolder = (OrderViewHolder) holder;

            viewHolder.leftButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOrderEvent(1, order, position);
                }
            });

            viewHolder.contentLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOrderEvent(3, order, position);
                }
            });

            // Show the time header only on the first order of each order time
            if (position == 0) {
                viewHolder.timeLayout.setVisibility(View.VISIBLE);
            } else if (position > 0 && getItem(position - 1) instanceof OrderModel) {
                // Two neighbouring orders share one header only when their order times are equal.
                // For example, items at positions 3 and 4 with the same time leave position 4
                // without a header.
                OrderModel lastOrder = (OrderModel) getItem(position - 1);
                if (order.getOrderTime().equals(lastOrder.getOrderTime())) {
                    viewHolder.timeLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.timeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A preceding item of another type, such as an ad order, always starts a new
                // header.
                viewHolder.timeLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 2) {
            final AdOrder adOrder = (AdOrder) getItem(position);

            AdOrderViewHolder viewHolder = (AdOrderViewHolder) holder;
            // Ad orders use code 1 for the left button, 2 for the right button and 3 for the
            // content area.
            viewHolder.leftButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdOrderEvent(1, adOrder, position);
                }
            });

            viewHolder.rightButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdOrderEvent(2, adOrder, position);

                }
            });

            viewHolder.contentLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdOrderEvent(3, adOrder, position);
                }
            });

        } else if (type == 3) {
            final MerchBill merchBill = (MerchBill) getItem(position);

            MerchBillViewHolder viewHolder = (MerchBillViewHolder) holder;

            // The comment view appears only in status 4, and only for bills whose comment status
            // is 0; every other combination hides it.
            if (status == 4 && merchBill.getCemmentStatus() == 0) {
                viewHolder.commentView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentView.setVisibility(View.GONE);
            }

            // Bills report code 1 for appleyBitBtn, 2 for appleyScanBtn and 3 for a tap anywhere
            // on the row.
            viewHolder.appleyBitBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMerchBillEvent(1, merchBill, position);
                }
            });

            viewHolder.appleyScanBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMerchBillEvent(2, merchBill, position);
                }
            });

            viewHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMerchBillEvent(3, merchBill, position);
                }
            });

        } else if (type == 4) {
            final UnpayModel unpayModel = (UnpayModel) getItem(position);

            OrderUnpayViewHolder viewHolder = (OrderUnpayViewHolder) holder;

            // Unpaid entries report only code 1, from the pay button.
            viewHolder.payButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUnpayEvent(1, unpayModel, position);
                }
            });
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new OrderViewHolder(parent, showCover);
        } else if (viewType == 2) {
            return new AdOrderViewHolder(parent, showCover);
        } else if (viewType == 3) {
            return new MerchBillViewHolder(parent, showCover);
        } else if (viewType == 4) {
        	return new OrderUnpayViewHolder(parent);
        }
        // Type 0, which getViewType returns for any item outside the four known classes, has no
        // holder and ends here with an exception. The list must therefore hold only those classes.
        throw new InvalidParameterException();
    }

    @Override
    public int getViewType(int position) {
        // These codes must match the ones that OnCreateViewHolder and OnBindViewHolder test.
        if (getItem(position) instanceof OrderModel) {
            return 1;
        }
        if (getItem(position) instanceof AdOrder) {
            return 2;
        }
        if (getItem(position) instanceof MerchBill) {
            return 3;
        }
        if (getItem(position) instanceof UnpayModel) {
            return 4;
        }
        return 0;
    }
}
