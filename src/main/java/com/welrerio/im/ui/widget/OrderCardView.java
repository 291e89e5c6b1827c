/*
 * Hosts one order card chosen per order: setBody clears any previous card and adds a new
 * full-width child, either a single-product card or a multi-product card, then passes the order on
 * to it.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;

public class OrderCardView extends RelativeLayout {

    public OrderCardView(Context context) {
        this(context, null);
    }

    public OrderCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBody(final IOrder body) {
        this.removeAllViews();
        // Single orders, and level 3 orders even when not single, take the product layout; every
        // other order gets the multi-image layout. The body must be non-null.
        if (body.isSingle() || body.getLevel() == 3) {
            ProductCardView view = new ProductCardView(this.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setBody(body);
            this.addView(view);
        } else {
            OrderMoreView view = new OrderMoreView(this.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setBody(body);
            this.addView(view);
        }
    }

}
