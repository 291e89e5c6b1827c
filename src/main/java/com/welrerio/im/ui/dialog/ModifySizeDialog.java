/*
 * Lets the user pick a different SKU for a product in an order and submits that change. Callers
 * build it through newInstance and the chained setters, supplying the product and order detail
 * before it is shown, because setViewStates reads the product and modifyProduct reads the order
 * detail without null checks. setViewStates fills a flexbox with one checkable label per SKU;
 * tapping a label records its SKU number and enables the confirm button, and confirm calls
 * modifyProduct. modifyProduct sends the order numbers and SKU to the service, posts an
 * MSResultBody carrying the outcome on IMBus, notifies the callback on success, and dismisses the
 * dialog.
 */
package com.welrerio.im.ui.dialog;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.ModifyOrderSkuBody;
import com.welrerio.im.akc.api.response.smart.ProductDetailRes;
import com.welrerio.im.akc.api.response.smart.SKU;
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.order.adapter.ThreeLevelDetail;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.PxUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;
import com.bridalix.arch.utils.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public class ModifySizeDialog extends BottomDialog {

    private static final String TAG = "ModifySizeDialog";
    /**
     * Sent as its decimal string; stays 0 if setLocationType is never called.
     */
    private int locationType;

    public ModifySizeDialog setLocationType(int locationType) {
        this.locationType = locationType;
        return this;
    }

    /**
     * Invoked only after the service reports success, before the dialog dismisses.
     */
    public interface DialogCallback{
        void onConfirm(DialogFragment fragment);
    }

    private ImageView product_avatar;
    private TextView product_name;
    private TextView product_price;
    private TextView product_market_price;
    private FlexboxLayout select_size_label_layout;
    private TextView confirm_btn;
    private DialogCallback callback;
    /**
     * Null until a SKU label is tapped; confirm does nothing while it is empty.
     */
    private String skuId;
    private ProductDetailRes product;
    private ThreeLevelDetail orderDetail;

    /**
     * Returns DialogFragment rather than ModifySizeDialog, so in a call chain this must come after
     * the other setters.
     */
    public DialogFragment setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        product_avatar = view.findViewById(R.id.product_avatar);
        product_name = view.findViewById(R.id.product_name);
        product_price = view.findViewById(R.id.product_price);
        product_market_price = view.findViewById(R.id.product_market_price);
        select_size_label_layout = view.findViewById(R.id.select_size_label_layout);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(v -> modifyProduct());
        view.findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
    }

    private void modifyProduct() {
        if (TextUtils.isEmpty(skuId))return;
        String orderId = "";
        // The status decides which order number must exist: status 1 requires adOrderNo, status 0
        // requires twoOrderNo, and any other status leaves orderId empty and shows the alert.
        // orderId only gates the request; the body always carries twoOrderNo and threeOrderNo.
        if (orderDetail.orderStatusValue == 1) {
            orderId = orderDetail.adOrderNo;
        }else if (orderDetail.orderStatusValue == 0) {
            orderId = orderDetail.twoOrderNo;
        }
        IMLogger.d(TAG, "modifyProduct, orderStateValue:"+orderDetail.orderStatusValue+",orderId:"+orderId);
        if (TextUtils.isEmpty(orderId)) {
            IMToaster.showShortAlert(getContext(), "当前订单已经不支持修改，请刷新页面");
            return;
        }
        ModifyOrderSkuBody request = new ModifyOrderSkuBody();
        // The request identifies the user by the current IM user id from Config.
        request.setAkid(Config.userSettings().getImUserId());
        request.setLocationType(String.valueOf(locationType));
        request.setTwoOrderNo(orderDetail.twoOrderNo);
        request.setThreeOrderNo(orderDetail.threeOrderNo);
        request.setSkuId(skuId);
        APIService.getInstance().getCsApi().modifyOrderSku(request)
                .compose(new MXNetTransformer<>())
                .subscribe(new MXSimpleObserver<MXNetResponse<Object>>() {
                    @Override
                    public void onNext(@NotNull MXNetResponse<Object> response) {
                        IMToaster.showShortAlert(getContext(), response.getMessage());
                        // The event carries the third-level order number, a constant 1, and 1 on
                        // success or 0 on failure, so listeners learn the outcome even when this
                        // dialog's callback is null.
                        MSResultBody event = new MSResultBody(orderDetail.threeOrderNo,
                                1,
                                response.isSuccess() ? 1 : 0);
                        IMBus.get().post(event);
                        if (response.isSuccess()) {
                            if (callback != null) callback.onConfirm(ModifySizeDialog.this);
                        }
                        // The dialog closes after any response, successful or not, once the
                        // response message has been toasted.
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the call posts the same event with result 0 before
                        // closing.
                        MSResultBody event = new MSResultBody(orderDetail.threeOrderNo,
                                1,
                                0);
                        IMBus.get().post(event);
                        IMLogger.e(TAG, "modifyProduct", e);
                        dismiss();
                        IMToaster.showShortAlert(getContext(), e.getMessage());
                    }
                });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_modify_specification;
    }

    @Override
    public void setDialogBackground(@Nullable Window window) {
        if (window == null) return;
        window.setBackgroundDrawableResource(R.drawable.bg_white_top_corner);
    }

    @Override
    public void setViewStates() {
        MXImageLoader.get().with(getContext()).load(product.getPictureUrl())
                .centerCrop()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .roundedCorners(PxUtils.dp2px(getContext(), 4))
                .into(product_avatar);
        product_name.setText(product.getProductName());
        product_price.setText(product.getPrice());
        // Strike-through marks the tag price as crossed out; anti-alias is set alongside it
        // because setPaintFlags replaces every existing flag.
        product_market_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        product_market_price.setText(product.getTagPrice());
        // Clearing first keeps a repeated setViewStates from duplicating labels.
        select_size_label_layout.removeAllViews();

        // UIStyle
        int verticalMargin = DisplayUtils.dip2px(getContext(), 5);
        int verticalPadding = DisplayUtils.dip2px(getContext(), 7);
        int horizontalPadding = DisplayUtils.dip2px(getContext(), 30);

        if (product.getSkuList() != null) {
            for (SKU sku : product.getSkuList()) {
                CheckedTextView skuTextView = new CheckedTextView(getContext());
                skuTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                skuTextView.setTextSize(13);
                skuTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_appraise_text_color));
                // Each label gets its own StateListDrawable with the unchecked background for the
                // not-checked state and the checked one for the checked state, so the background
                // follows setChecked and toggle.
                StateListDrawable drawable = new StateListDrawable();
                Drawable normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_satisfaction_label_unchecked_bg);
                Drawable pressedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_satisfaction_label_checked_bg);
                drawable.addState(new int[]{-android.R.attr.state_checked},normalDrawable);
                drawable.addState(new int[]{android.R.attr.state_checked},pressedDrawable);
                skuTextView.setBackground(drawable);
                skuTextView.setText(sku.getProperties());
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginStart(verticalMargin);
                layoutParams.setMarginEnd(verticalMargin);
                skuTextView.setLayoutParams(layoutParams);
                // Checking this label, storing its SKU number and enabling confirm come first; the
                // loop then unchecks every other checked label, so at most one stays selected. The
                // cast holds because only CheckedTextView labels are added to this layout.
                skuTextView.setOnClickListener((v)->{
                    skuTextView.setChecked(true);
                    skuId = sku.getSkuNo();
                    confirm_btn.setEnabled(true);
                    for (int i = 0;i<select_size_label_layout.getChildCount();i++) {
                        CheckedTextView checkedTextView = (CheckedTextView) select_size_label_layout.getChildAt(i);
                        if (checkedTextView != v) {
                            if (checkedTextView.isChecked()) checkedTextView.toggle();
                        }
                    }
                });
                select_size_label_layout.addView(skuTextView);
            }
        }

    }

    public static ModifySizeDialog newInstance() {
        return new ModifySizeDialog();
    }

    public ModifySizeDialog setOrderDetail(ThreeLevelDetail orderDetail) {
        this.orderDetail = orderDetail;
        return this;
    }

    public ModifySizeDialog setProduct(ProductDetailRes product) {
        this.product = product;
        return this;
    }
}
