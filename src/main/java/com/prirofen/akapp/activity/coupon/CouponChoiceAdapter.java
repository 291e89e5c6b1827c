/*
 * Binds Coupon items to a pickable coupon list, registering one layout per item type key and
 * branching on mCouponType when filling a row. Type 3 rows show a full coupon card: enabled with a
 * selection marker when enable is 0, greyed out with the reason text otherwise. Type 1 rows show a
 * fixed cannot-use caption, type 0 rows show a selection state, and type 2 rows get a layout but
 * no binding. Clicks on the card or the can-use area are reported through the base adapter's
 * child-click listener, so selection handling lives with whoever registers that listener.
 */
package com.prirofen.akapp.activity.coupon;

import android.widget.TextView;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class CouponChoiceAdapter extends BaseMultiItemQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * Keys 0 to 3 are the only ones registered, so each Coupon must report one of them as its item
     * type to get a layout.
     */
    public CouponChoiceAdapter(List<Coupon> data) {
        super(data);
        addItemType(0, R.layout.coupon_choice_item_canuse);
        addItemType(3, R.layout.coupon_list_item_layout);
        addItemType(1, R.layout.coupon_choice_item_cannotuse);
        addItemType(2, R.layout.coupon_empty_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        // The card texts are set for both states first; the enable branch then decides which of
        // the two limit lines shows and what it reads.
        if (item.mCouponType == 3) {
            helper.setText(R.id.coupon_name_text, item.name);
            helper.setText(R.id.coupon_use_time_text, item.time);
            helper.setText(R.id.coupon_use_limit_text, item.enableReason);
            helper.setText(R.id.coupon_use_noicon_limit_text, item.enableReason);
            helper.setText(R.id.coupon_amount_text, StringUtils.getNum2Decimal(item.amount));
            helper.setVisible(R.id.coupon_to_use, false);
            helper.addOnClickListener(R.id.coupon_item_layout);
            // enable 0 is the selectable case. Because rows are recycled, each view toggled in
            // this branch is set again in the else branch, so a row never keeps the previous
            // coupon's state.
            if (item.enable == 0) {
                helper.setEnabled(R.id.coupon_name_text, true);
                helper.setEnabled(R.id.coupon_use_time_text, true);
                helper.setEnabled(R.id.coupon_use_limit_text, true);
                helper.setEnabled(R.id.coupon_amount_text, true);
                helper.setEnabled(R.id.coupon_amount_symbol, true);
                helper.setVisible(R.id.coupon_status, false);

                helper.setVisible(R.id.coupon_to_use, false);
                // This hides the view with GONE, while the other branch brings it back with
                // setVisible.
                helper.setGone(R.id.coupon_cannot_use, false);

                helper.setVisible(R.id.coupon_use_noicon_limit_text, true);
                helper.setVisible(R.id.coupon_use_limit_text, false);

                // This overwrites the enableReason set above, so a selectable coupon shows its
                // description instead of a reason.
                helper.setText(R.id.coupon_use_noicon_limit_text, item.couponDesc);

                helper.setVisible(R.id.coupon_item_choice_status, true);
                TextView view = helper.getView(R.id.coupon_item_choice_status);
                // The marker's selected state is read from item.checked on every bind, so changing
                // checked shows only after that row is bound again.
                view.setSelected(item.checked);
            } else {
                helper.setEnabled(R.id.coupon_name_text, false);
                helper.setEnabled(R.id.coupon_use_time_text, false);
                helper.setEnabled(R.id.coupon_use_limit_text, false);
                helper.setEnabled(R.id.coupon_amount_text, false);
                helper.setEnabled(R.id.coupon_amount_symbol, false);
                helper.setVisible(R.id.coupon_to_use, false);
                helper.setText(R.id.coupon_use_limit_text, item.enableReason);
                helper.setVisible(R.id.coupon_cannot_use, true);
                helper.setVisible(R.id.coupon_status, false);
                helper.setVisible(R.id.coupon_use_noicon_limit_text, true);
                helper.setText(R.id.coupon_use_noicon_limit_text, item.enableReason);
                helper.setVisible(R.id.coupon_use_limit_text, false);

                helper.setVisible(R.id.coupon_item_choice_status, false);
            }
        } else if (item.mCouponType == 1) {
            // Type 1 rows only carry a caption from resources; they take no item data.
            helper.setText(R.id.coupon_cannot_use_text, mContext.getResources().getString(R.string.can_not_use_coupon));
        } else if (item.mCouponType == 0) {
            // Type 0 rows mirror item.checked on their status view and report taps on the whole
            // can-use layout.
            TextView view = helper.getView(R.id.coupon_choice_status);
            view.setSelected(item.checked);
            helper.addOnClickListener(R.id.coupon_choice_canuse_layout);
        }
    }
}
