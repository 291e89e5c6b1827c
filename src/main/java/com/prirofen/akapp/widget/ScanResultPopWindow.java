/*
 * A full-width popup showing an order item's name and remark. Either of its two buttons closes it
 * and tells the listener which one was pressed, passing the popup so the listener can read the
 * item back with getCartProduct.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;

/**
 * The scanned order item, with its buyer's remark: confirm picking (event 0) or skip it (event 1).
 * An item already picked shows tv_has_scan in place of the two buttons.
 */
public class ScanResultPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Left public so callers can switch between the buttons and the already-picked text.
     */
    public LinearLayout ll_confirm;
    public TextView tv_has_scan;
    private final TextView tv_scan_product;
    private CartProduct cartProduct;
    private OnWindowItemListener listener;

    public ScanResultPopWindow(Context context) {
        // Inflated with no root; the popup is full width and as tall as its content.
        super(LayoutInflater.from(context).inflate(R.layout.pop_scan_result, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        ll_confirm = view.findViewById(R.id.ll_confirm);
        tv_has_scan = view.findViewById(R.id.tv_has_scan);
        tv_scan_product = view.findViewById(R.id.tv_scan_product);
        view.findViewById(R.id.tv_scan_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_scan_cancel).setOnClickListener(this);
    }

    public CartProduct getCartProduct() {
        return cartProduct;
    }

    public void setCartProduct(CartProduct cartProduct) {
        this.cartProduct = cartProduct;
        // Name and remark on two lines; cartProduct must not be null here.
        tv_scan_product.setText(cartProduct.getName() + "\n" + cartProduct.getRemark());
    }

    public void setOnWindowItemListener(OnWindowItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, so the listener may show it again.
        dismiss();
        if (listener != null) {
            // Only the confirm and cancel views have this click listener; any id but confirm gives
            // 1.
            listener.onEvent(this, v.getId() == R.id.tv_scan_confirm ? 0 : 1);
        }
    }

    /**
     * eventCode is 0 for confirm and 1 for skip.
     */
    public interface OnWindowItemListener {
        void onEvent(ScanResultPopWindow popWindow, int eventCode);
    }
}
