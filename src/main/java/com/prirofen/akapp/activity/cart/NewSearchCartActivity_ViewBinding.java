/*
 * Looks up each of the nine views of NewSearchCartActivity by its id in the given root and stores
 * it in the matching field, then clears those fields again on unbind. findRequiredView and
 * findRequiredViewAsType each take a description naming the field, used to report a view that is
 * missing or of the wrong type. The binding holds its target until unbind, which may be called
 * only once.
 */
package com.prirofen.akapp.activity.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.bridalix.android.library.kit.widget.ClearEditText;

public class NewSearchCartActivity_ViewBinding implements Unbinder {
    private NewSearchCartActivity target;

    @UiThread
    public NewSearchCartActivity_ViewBinding(NewSearchCartActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AKCSwipeRefreshLayout.class);
        target.imageChoose = Utils.findRequiredViewAsType(source, R.id.image_choose, "field 'imageChoose'", ImageView.class);
        target.selectAllLayoutCart = Utils.findRequiredViewAsType(source, R.id.select_all_layout_cart, "field 'selectAllLayoutCart'", LinearLayout.class);
        target.buyButton = Utils.findRequiredViewAsType(source, R.id.tv_settlement_cart, "field 'buyButton'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvSaveDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_save_discounts, "field 'tvSaveDiscounts'", TextView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
        target.searchCancelBtn = Utils.findRequiredViewAsType(source, R.id.search_cancel_btn, "field 'searchCancelBtn'", TextView.class);
        // whiteBg is kept as a plain View, so no type cast is requested.
        target.whiteBg = Utils.findRequiredView(source, R.id.white_bg, "field 'whiteBg'");
    }

    @Override
    public void unbind() {
        NewSearchCartActivity target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.refreshLayout = null;
        target.imageChoose = null;
        target.selectAllLayoutCart = null;
        target.buyButton = null;
        target.tvTotalAmount = null;
        target.tvSaveDiscounts = null;
        target.searchEdit = null;
        target.searchCancelBtn = null;
        target.whiteBg = null;
    }
}
