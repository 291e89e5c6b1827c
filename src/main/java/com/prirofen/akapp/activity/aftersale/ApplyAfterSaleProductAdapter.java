/*
 * Adapts CartProduct items into after-sale rows whose holders are built with an expand flag and an
 * order id. On bind, the row's button reads an event type from its tag and either shows a toast or
 * forwards the event to the listener. Type 3 always stops at a toast, and type 1 stops when the
 * item's after-sale flag is 0. Any other type, or type 1 on an item that allows after-sale,
 * reaches the listener.
 */
package com.prirofen.akapp.activity.aftersale;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.api.entity.CartProduct;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.utils.ToastUtils;

public class ApplyAfterSaleProductAdapter extends RecyclerArrayAdapter<CartProduct> {

  /**
   * Passed to each holder at creation; the one-argument constructor leaves it false.
   */
  private boolean expand;
  /**
   * Copied into every holder as it is created.
   */
  private String adOrderId;
  private OnItemEventListener onItemEventListener;

  public ApplyAfterSaleProductAdapter(Context context) {
    super(context);
    expand = false;
  }

  public ApplyAfterSaleProductAdapter(Context context, boolean expand) {

    super(context);
    this.expand = expand;
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    ApplyAfterSaleProductViewHolder applyAfterSaleProductViewHolde = new ApplyAfterSaleProductViewHolder(parent, expand);
    applyAfterSaleProductViewHolde.adOrderId = adOrderId;
    return applyAfterSaleProductViewHolde;
  }

  @Override
  public void OnBindViewHolder(BaseViewHolder holder, final int position) {
    super.OnBindViewHolder(holder, position);
    final CartProduct item = getItem(position);
    ApplyAfterSaleProductViewHolder productViewHolder = (ApplyAfterSaleProductViewHolder) holder;

    productViewHolder.productImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });

    productViewHolder.apply_after_sale_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tag must hold an Integer, set by the view holder, or this cast fails.
        int eventType = (int) v.getTag();
        // 3: 订单处理中，1: 申请售后
        if (eventType == 3){
          ToastUtils.getInstance().showShort("您的订单正在处理中\n请稍后再尝试申请售后", ToastUtils.IMG_ALERT);
          return;
        }else if(eventType == 1 && item.getSaleAfterShow() == 0){
          if(!TextUtils.isEmpty(item.getSaleAfterShowReason())){
            ToastUtils.getInstance().showShort(item.getSaleAfterShowReason(), 0);
          }
          return;
        }
        // setOnItemEventListener must have been called before any click reaches this line.
        onItemEventListener.onEvent(eventType, item, position);
      }
    });
  }

  public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
    this.onItemEventListener = onItemEventListener;
  }

  public interface OnItemEventListener {
    void onEvent(int eventType, CartProduct item, int position);
  }
}
